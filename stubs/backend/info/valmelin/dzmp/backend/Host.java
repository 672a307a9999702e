// Host stand-in for the start command and the tests: does Android's part under Robolectric (launch, follow started activities, print screens).
package info.valmelin.dzmp.backend;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

public class Host {

    /** The back stack, top last. */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final List<Boolean> stopped = new ArrayList<>();
    private final boolean print;
    private Activity any, printed;
    private int toasts = ShadowToast.shownToastCount(), shots;

    /** print: write each screen (activity, visible texts, open dialog, PNG where native graphics runs) and each toast to the log. */
    public Host(boolean print) {
        this.print = print;
        bindServices();
    }

    /** Does Android's part for bindService: each service the manifest declares is created once and its binder handed to the screens that bind it. */
    private static void bindServices() {
        Context app = RuntimeEnvironment.getApplication();
        try {
            ServiceInfo[] services = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
            for (ServiceInfo s : services == null ? new ServiceInfo[0] : services) {
                Intent intent = new Intent().setClassName(app, s.name);
                IBinder binder = Robolectric.buildService(Class.forName(s.name).asSubclass(Service.class), intent).create().get().onBind(intent);
                if (binder != null) shadowOf((Application) app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Starts the manifest's launcher activity as the home screen does: its first MAIN/LAUNCHER entry, or -Dlaunch=&lt;class&gt;. */
    public Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(app, System.getProperty("launch", found.get(0).activityInfo.name)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(main, -1);
    }

    /** Builds the activity of an explicit intent on top of the stack (create, start, resume, visible). */
    public Activity start(Intent intent, int requestCode) {
        int below = stack.size() - 1;
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0)
            for (ActivityController<? extends Activity> c : stack) c.get().finish();
        if (below >= 0 && !stopped.get(below)) stack.get(below).pause();
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(cls, intent).setup());
            // started for a result: the screen knows who called it (getCallingActivity)
            if (requestCode >= 0 && below >= 0) shadowOf(top()).setCallingActivity(stack.get(below).get().getComponentName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        requestCodes.add(requestCode);
        stopped.add(false);
        if (below >= 0 && !stopped.get(below)) {
            stack.get(below).stop();
            stopped.set(below, true);
        }
        return any = top();
    }

    /** The phone is turned: Android recreates the top activity from its saved state. */
    public Activity rotate() {
        stack.get(stack.size() - 1).recreate();
        return any = top();
    }

    /**
     * Lets the main looper run (the clock moving with real time) until nothing happened for quietMs
     * (no request to the backend stand-in, activity start or finish, toast) or maxMs passed; returns the top activity.
     */
    public Activity run(long quietMs, long maxMs) throws InterruptedException {
        long begin = System.currentTimeMillis(), quiet = begin;
        int requests = -1;
        while (System.currentTimeMillis() - begin < maxMs && System.currentTimeMillis() - quiet < quietMs) {
            Thread.sleep(20);
            ShadowLooper.shadowMainLooper().idleFor(20, TimeUnit.MILLISECONDS);
            int now = Backend.requestCount();
            if (follow() | toast() | now != requests) quiet = System.currentTimeMillis();
            requests = now;
        }
        printed = null;
        if (top() != null) print(top());
        return top();
    }

    /** Builds activities the app started and ends the finished ones, handing results back; true if anything changed. */
    private boolean follow() {
        boolean changed = false;
        ShadowActivity.IntentForResult next;
        while (any != null && (next = shadowOf(any).getNextStartedActivityForResult()) != null) {
            changed = true;
            Intent intent = next.intent;
            if (intent.getComponent() == null) {
                ResolveInfo ri = any.getPackageManager().resolveActivity(intent, 0);
                if (ri == null) {
                    System.out.println("[host] nothing here handles " + intent);
                    continue;
                }
                intent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
            }
            if (top() != null) print(top());
            // FLAG_ACTIVITY_FORWARD_RESULT: the new screen answers whoever the starting screen answers
            start(intent, (intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0 ? requestCodes.get(requestCodes.size() - 1) : next.requestCode);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isFinishing()) continue;
            changed = true;
            boolean wasTop = i == stack.size() - 1;
            if (wasTop) print(c.get());
            if (!stopped.get(i)) c.pause().stop();
            c.destroy();
            int requestCode = requestCodes.remove(i);
            stack.remove(i);
            stopped.remove(i);
            if (wasTop && !stack.isEmpty()) {
                if (requestCode >= 0) {
                    ShadowActivity finished = shadowOf(c.get());
                    shadowOf(top()).callOnActivityResult(requestCode, finished.getResultCode(), finished.getResultIntent());
                }
                if (stopped.get(stack.size() - 1)) stack.get(stack.size() - 1).restart();
                stack.get(stack.size() - 1).resume();
                stopped.set(stack.size() - 1, false);
            }
        }
        return changed;
    }

    private boolean toast() {
        if (ShadowToast.shownToastCount() == toasts) return false;
        toasts = ShadowToast.shownToastCount();
        if (print) System.out.println("[host] toast: " + ShadowToast.getTextOfLatestToast());
        return true;
    }

    /** Writes the screen to the log, once until the next run() ends (print mode only). */
    public void print(Activity a) {
        if (!print || a == printed) return;
        printed = a;
        System.out.println("[host] screen " + a.getClass().getName() + (a.isFinishing() ? " (finishing)" : ""));
        System.out.println("[host]   texts " + texts(a.getWindow().getDecorView(), new ArrayList<>()));
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) System.out.println("[host]   dialog " + texts(d.getWindow().getDecorView(), new ArrayList<>()));
        try {
            View v = a.getWindow().getDecorView();
            Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            for (View w : windows(v)) { // the screen with its dialogs and popups
                int[] at = new int[2];
                w.getLocationOnScreen(at);
                canvas.save();
                canvas.translate(at[0], at[1]);
                w.draw(canvas);
                canvas.restore();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            byte[] png = out.toByteArray();
            if (png.length < 8 || png[1] != 'P' || png[2] != 'N' || png[3] != 'G') return; // no native graphics
            File f = new File("target/screens", String.format("%02d-%s.png", ++shots, a.getClass().getSimpleName()));
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), png);
            System.out.println("[host]   screenshot " + f);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Taps as a finger does: brings the view onto the screen (a ScrollView or list around it scrolls), then touches the
     * screen at its centre (down, then up); the window on top there, and the view on top in it, get the touch.
     */
    public static void tap(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        touch(v, new float[] {x, y}, new float[] {x, y});
    }

    /** Swipes across the view from right to left as a finger does. */
    public static void swipe(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        float[][] path = new float[12][];
        for (int i = 0; i < path.length; i++) path[i] = new float[] {at[0] + v.getWidth() * (0.9f - 0.07f * i), at[1] + v.getHeight() / 2f};
        touch(v, path);
    }

    /** A finger on the screen: down at the first point, through the others, up at the last, 10 ms apart; the window on top there gets it. */
    private static void touch(View v, float[]... path) {
        View window = windowAt(v.getRootView(), path[0][0], path[0][1]);
        int[] at = new int[2];
        window.getLocationOnScreen(at);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < path.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == path.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + 10L * i, action, path[i][0] - at[0], path[i][1] - at[1], 0);
            window.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** The window that a touch at x,y reaches: the top window of the root's screen that holds the point or takes every touch (touch-modal). */
    private static View windowAt(View root, float x, float y) {
        List<View> windows = windows(root);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View w = windows.get(i);
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) w.getLayoutParams();
            int[] at = new int[2];
            w.getLocationOnScreen(at);
            boolean inside = x >= at[0] && y >= at[1] && x < at[0] + w.getWidth() && y < at[1] + w.getHeight();
            boolean modal = (p.flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
            if ((p.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0 && (inside || modal)) return w;
        }
        return root;
    }

    /**
     * The shown windows of the screen the root belongs to, bottom first, as Android's window manager stacks them: its
     * activity's window, dialogs and popups (the windows of the activities below are hidden).
     */
    private static List<View> windows(View root) {
        Object global = WindowManagerGlobal.getInstance();
        List<ViewRootImpl> roots = ReflectionHelpers.getField(global, "mRoots");
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(global, "mParams");
        IBinder owner = null;
        for (int i = 0; i < roots.size(); i++) if (roots.get(i).getView() == root) owner = owner(roots, params, i);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < roots.size(); i++) {
            View w = roots.get(i).getView();
            if (owner(roots, params, i) != owner || w.getVisibility() != View.VISIBLE) continue;
            int at = out.size();
            while (at > 0 && ((WindowManager.LayoutParams) out.get(at - 1).getLayoutParams()).type > params.get(i).type) at--;
            out.add(at, w);
        }
        return out;
    }

    /** The token of the activity a window belongs to (a popup belongs to the window it hangs on). */
    private static IBinder owner(List<ViewRootImpl> roots, List<WindowManager.LayoutParams> params, int i) {
        WindowManager.LayoutParams p = params.get(i);
        if (p.type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && p.type <= WindowManager.LayoutParams.LAST_SUB_WINDOW)
            for (int j = 0; j < roots.size(); j++) if (roots.get(j).getView().getWindowToken() == p.token) return owner(roots, params, j);
        return p.token;
    }

    /** Taps the input as a finger does (it must take the focus) and types the text into it. */
    public static void type(TextView input, String text) {
        tap(input);
        if (!input.isFocused()) throw new AssertionError("a finger can't reach the input " + input.getResources().getResourceEntryName(input.getId()));
        input.setText(text);
    }

    /** Taps the item of the screen's toolbar (its action view) as a finger does. */
    public static void tapMenu(Activity a, int id) {
        View item = a.getWindow().getDecorView().findViewById(id);
        if (item == null) throw new AssertionError("no toolbar item " + a.getResources().getResourceEntryName(id) + " on " + a);
        tap(item);
    }

    /** The texts of the visible TextViews (an empty EditText by its hint, in brackets). */
    public static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0 && v instanceof EditText && ((EditText) v).getHint() != null) t = "[" + ((EditText) v).getHint() + "]";
            if (t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Leaves a login in the app's storage as an earlier run would have (PersistenceUtil's keys), its session since expired. */
    public static void storeLogin(Backend b, String phone, String password) {
        Backend.Session s = b.pastLogin(phone);
        String token = s == null ? "none" : s.token;
        Context c = RuntimeEnvironment.getApplication();
        c.getSharedPreferences("user_cache", Context.MODE_PRIVATE).edit()
                .putString("UID", s == null ? "0" : s.uid).putString("phone", phone).putString("password", password)
                .putString("session", token).putString("cookie", "S=" + token + "; path=/; HttpOnly").putBoolean("remember", true).commit();
        c.getSharedPreferences("isl", Context.MODE_PRIVATE).edit().putBoolean("isl", true).commit();
    }
}
