package info.valmelin.dzmp.mall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.valmelin.dzmp.backend.Backend;
import info.valmelin.dzmp.backend.Host;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A stored login (13800000001 张伟 unless said) restored by the app's start, then a section screen opened as its button does. */
@RunWith(RobolectricTestRunner.class)
public abstract class MallTestBase {

    protected Backend backend;
    protected Host host;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    protected Activity open(Class<? extends Activity> screen) throws Exception {
        return open(screen, "13800000001", "123456");
    }

    protected Activity open(Class<? extends Activity> screen, String phone, String password) throws Exception {
        Host.storeLogin(backend, phone, password);
        host = new Host(Boolean.getBoolean("print"));
        host.launch();
        run();
        host.start(new Intent(RuntimeEnvironment.getApplication(), screen), -1);
        return run();
    }

    protected Activity run() throws Exception {
        return host.run(300, 10000);
    }

    protected Activity click(View v) throws Exception {
        Host.tap(v);
        return run();
    }

    protected Activity click(int id) throws Exception {
        return click(view(id));
    }

    protected Activity back() throws Exception {
        host.top().onBackPressed();
        return run();
    }

    /** Types into the shown EditText and presses the keyboard's search key. */
    protected Activity search(int editId, String text) throws Exception {
        android.widget.EditText e = (android.widget.EditText) view(editId);
        Host.type(e, text);
        e.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        return run();
    }

    protected Activity menu(int id) throws Exception {
        Host.tapMenu(host.top(), id);
        return run();
    }

    /** The shown view with this id on the top screen. */
    protected View view(int id) {
        for (View v : all(host.top().getWindow().getDecorView(), new ArrayList<>()))
            if (v.getId() == id && v.isShown()) return v;
        throw new AssertionError("no view " + id + " on " + host.top());
    }

    /** The first shown TextView with this text (its clickable ancestor is what a tap hits). */
    protected View text(String s) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        List<View> views = all(host.top().getWindow().getDecorView(), new ArrayList<>());
        if (d != null && d.isShowing()) views.addAll(0, all(d.getWindow().getDecorView(), new ArrayList<>()));
        for (View v : views)
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(s)) return v;
        throw new AssertionError("no text " + s + " on " + host.top() + ": " + texts());
    }

    /** Taps the shown text as a finger does (the view on top there, or the row around it, gets the touch). */
    protected Activity tap(String s) throws Exception {
        return click(text(s));
    }

    /** Swipes across the view from right to left as a finger does, then lets a pager settle (it moves on as the screen is drawn). */
    protected Activity swipe(View v) throws Exception {
        Host.swipe(v);
        host.run(1000, 10000);
        for (int i = 0; i < 2; i++) v.computeScroll();
        return run();
    }

    /** The page a ViewPager shows now. */
    protected View page(int pagerId) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) view(pagerId);
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        throw new AssertionError("no page shown");
    }

    protected List<String> texts(View v) {
        return Host.texts(v, new ArrayList<>());
    }

    protected List<String> texts() {
        return Host.texts(host.top().getWindow().getDecorView(), new ArrayList<>());
    }

    static List<View> all(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), out);
        return out;
    }
}
