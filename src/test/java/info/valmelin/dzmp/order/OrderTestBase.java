package info.valmelin.dzmp.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import info.valmelin.dzmp.backend.Backend;
import info.valmelin.dzmp.backend.Host;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.page.mall.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A stored login (13800000001 张伟 unless said) restored by the app's start, then a section's screen opened on top
 * as its home button or list would open it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class OrderTestBase {

    protected Backend backend;
    protected Host host;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    /** Starts the app with the user's stored login; it lands on the user's card. */
    protected Activity login(String phone, String password) throws Exception {
        Host.storeLogin(backend, phone, password);
        host = new Host(Boolean.getBoolean("print"));
        host.launch();
        return run();
    }

    protected Activity open(Class<? extends Activity> screen) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected Activity open(Intent intent) throws Exception {
        if (host == null) login("13800000001", "123456");
        host.start(intent, -1);
        return run();
    }

    /** The product page of a mall product, as a tap in the mall's lists opens it. */
    protected Activity product(String id) throws Exception {
        MyProduct p = new Gson().fromJson(backend.find("products", "ID", id), MyProduct.class);
        return open(new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("product", p));
    }

    protected Activity run() throws Exception {
        return host.run(300, 10000);
    }

    /** Taps a tab and lets its page slide in (a pager moves on as the screen is drawn, which the host does not do). */
    protected Activity tab(String title) throws Exception {
        Host.tap(textView(title));
        host.run(1000, 10000);
        for (View v : views(host.top().getWindow().getDecorView(), new ArrayList<View>(), false))
            if (v instanceof ViewPager) for (int i = 0; i < 2; i++) v.computeScroll();
        return run();
    }

    /** Selects an item of the top screen's options menu. */
    protected Activity menu(int id) throws Exception {
        Host.tapMenu(host.top(), id);
        return run();
    }

    protected Activity click(int id) throws Exception {
        return click(view(id));
    }

    protected Activity click(View v) throws Exception {
        Host.tap(v);
        return run();
    }

    /** The shown view with this id, in the open dialog first, then on the top screen. */
    protected View view(int id) {
        for (View v : shown()) if (v.getId() == id && v.isShown()) return v;
        throw new AssertionError("no view " + id + " in " + dialogTexts() + texts());
    }

    /** The view with this id in the row (nearest group) that shows the text. */
    protected View near(String text, int id) {
        View v = textView(text);
        while (v.getParent() instanceof ViewGroup) {
            v = (View) v.getParent();
            View found = v.findViewById(id);
            if (found != null) return found;
        }
        throw new AssertionError("no view " + id + " near " + text);
    }

    /** Taps the view showing this text as a finger does (the view on top there, or the row around it, gets the touch). */
    protected Activity tap(String text) throws Exception {
        return click(textView(text));
    }

    private TextView textView(String text) {
        for (View v : shown())
            if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        throw new AssertionError("no " + text + " in " + dialogTexts() + texts());
    }

    protected void type(int id, String text) {
        Host.type((TextView) view(id), text);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The texts shown on the top screen. */
    protected List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View v : views(host.top().getWindow().getDecorView(), new ArrayList<View>(), true))
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        return out;
    }

    protected List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? new ArrayList<String>() : Host.texts(d.getWindow().getDecorView(), new ArrayList<String>());
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected JsonObject user(String id) {
        return backend.find("users", "ID", id);
    }

    protected JsonObject order(String id) {
        return backend.find("orders", "ID", id);
    }

    /** The open dialog's views, then the top screen's (not those of pager pages beside the shown one). */
    private List<View> shown() {
        List<View> all = views(host.top().getWindow().getDecorView(), new ArrayList<View>(), true);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) all.addAll(0, views(d.getWindow().getDecorView(), new ArrayList<View>(), false));
        return all;
    }

    private static List<View> views(View v, List<View> out, boolean screen) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        if (screen && (at[0] >= v.getRootView().getWidth() || at[0] + v.getWidth() <= 0)) return out; // a page beside the shown one
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out, screen);
        return out;
    }
}
