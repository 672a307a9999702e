package info.valmelin.dzmp.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvato.common.fragment.ImagePickerFragment;

import info.valmelin.dzmp.backend.Backend;
import info.valmelin.dzmp.backend.Host;
import info.valmelin.dzmp.page.member.MemberHome3Activity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A stored login (13800000001 张伟 unless said), then the member home as IndexActivity's member button opens it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AccountTestBase {

    protected Backend backend;
    protected Host host;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    protected Activity home() throws Exception {
        return home("13800000001", "123456");
    }

    protected Activity home(String phone, String password) throws Exception {
        Host.storeLogin(backend, phone, password);
        host = new Host(Boolean.getBoolean("print"));
        host.start(new Intent(RuntimeEnvironment.getApplication(), MemberHome3Activity.class), -1);
        return run();
    }

    protected Activity run() throws Exception {
        return host.run(300, 10000);
    }

    protected Activity click(int id) throws Exception {
        return click(view(id));
    }

    /** Selects an item of the top screen's options menu. */
    protected Activity menu(int id) throws Exception {
        Host.tapMenu(host.top(), id);
        return run();
    }

    protected Activity back() throws Exception {
        host.top().onBackPressed();
        return run();
    }

    /** The shown view with this id on the top screen (fragments hidden behind the shown one have the same ids). */
    protected View view(int id) {
        List<View> all = shown();
        for (View v : all) if (v.getId() == id && v.isShown()) return v;
        return host.top().findViewById(id);
    }

    /** Taps the row or item showing this text, on the screen or in the open dialog. */
    protected Activity tap(String text) throws Exception {
        tapOnly(text);
        return run();
    }

    /** Taps it and lets nothing run yet. */
    protected void tapOnly(String text) {
        for (View v : shown())
            if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
                Host.tap(v);
                return;
            }
        throw new AssertionError("no " + text + " in " + dialogTexts() + texts());
    }

    /** The texts of the open dialog. */
    protected List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? new ArrayList<String>() : Host.texts(d.getWindow().getDecorView(), new ArrayList<String>());
    }

    /** The open dialog's views, then the top screen's. */
    private List<View> shown() {
        List<View> all = views(host.top().getWindow().getDecorView(), new ArrayList<View>());
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) all.addAll(0, views(d.getWindow().getDecorView(), new ArrayList<View>()));
        return all;
    }

    /** Chooses the gallery in the image picker the screen opened; the gallery (a device) answers with a picture file. */
    protected Activity pickPhoto() throws Exception {
        tap("从相册选择");
        File f = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB), "png", f);
        picker(((FragmentActivity) host.top()).getSupportFragmentManager()).onResult(f);
        return run();
    }

    private static ImagePickerFragment picker(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ImagePickerFragment) return (ImagePickerFragment) f;
            ImagePickerFragment child = f == null ? null : picker(f.getChildFragmentManager());
            if (child != null) return child;
        }
        return null;
    }

    /** The first view of this type on the top screen. */
    protected <T extends View> T first(Class<T> type) {
        for (View v : views(host.top().getWindow().getDecorView(), new ArrayList<View>())) if (type.isInstance(v)) return type.cast(v);
        throw new AssertionError("no " + type.getSimpleName());
    }

    static List<View> views(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    protected Activity click(View v) throws Exception {
        Host.tap(v);
        return run();
    }

    protected void type(int id, String text) {
        Host.type((TextView) view(id), text);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected List<String> texts() {
        return Host.texts(host.top().getWindow().getDecorView(), new ArrayList<String>());
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected String str(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** The user's record in the backend stand-in. */
    protected JsonObject user(String id) {
        return backend.find("users", "ID", id);
    }
}
