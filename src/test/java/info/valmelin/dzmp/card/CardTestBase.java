package info.valmelin.dzmp.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvato.common.fragment.ImagePickerFragment;

import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;

import info.valmelin.dzmp.backend.Backend;
import info.valmelin.dzmp.backend.Host;
import info.valmelin.dzmp.page.IndexActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/** The app started from its launcher with a kept login (the splash signs in and opens my card), then the user's actions on the top screen or its dialog. */
@RunWith(RobolectricTestRunner.class)
public abstract class CardTestBase {

    protected Backend backend;
    protected Host host;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        host = new Host(Boolean.getBoolean("print"));
    }

    /** Signs in as the user of this phone (seed.json) and returns the card home. */
    protected Activity cardHome(String phone, String password) throws Exception {
        Host.storeLogin(backend, phone, password);
        host.launch();
        return settle();
    }

    /** After signing in: the home arc (IndexActivity, the launcher's second entry) and its button (0 member, 1 mall). */
    protected Activity section(String phone, String password, int button) throws Exception {
        cardHome(phone, password);
        host.start(new Intent(host.top(), IndexActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the arc opens 300 ms after the start
        settle();
        return click(views(host.top().getWindow().getDecorView(), SubActionButton.class, new ArrayList<View>()).get(button));
    }

    private static List<View> views(View v, Class<?> type, List<View> out) {
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), type, out);
        return out;
    }

    protected Activity settle() throws Exception {
        return host.run(400, 20000);
    }

    /** The showing dialog's view with this id, else the top screen's. */
    protected View view(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d != null && d.isShowing() ? d.findViewById(id) : null;
        return v != null ? v : host.top().findViewById(id);
    }

    protected void type(int id, String text) {
        Host.type((TextView) view(id), text);
    }

    protected Activity click(int id) throws Exception {
        return click(view(id));
    }

    protected Activity click(View v) throws Exception {
        Host.tap(v);
        return settle();
    }

    protected Activity menu(int id) throws Exception {
        Host.tapMenu(host.top(), id);
        return settle();
    }

    /** Taps the view showing this text in the showing dialog, else on the top screen. */
    protected Activity clickText(String text) throws Exception {
        View v = withText(root(), text);
        if (v == null) throw new AssertionError("no " + text + " in " + texts());
        return click(v);
    }

    /** The view with this id (0: the row itself) inside the row of the list that shows this text (the list scrolled to it). */
    protected View inRow(int listId, String text, int id) {
        RecyclerView rv = (RecyclerView) view(listId);
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            View row = row(rv, p);
            if (row != null && withText(row, text) != null) return id == 0 ? row : row.findViewById(id);
        }
        throw new AssertionError("no row with " + text + " in " + rows(listId));
    }

    /** The view with this id (0: the row itself) inside the list's row at this position (the list scrolled to it). */
    protected View inRow(int listId, int position, int id) {
        View row = row((RecyclerView) view(listId), position);
        return id == 0 ? row : row.findViewById(id);
    }

    /** The row at this position, as the screen shows it once the list has scrolled to it. */
    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** The texts of all the list's rows. */
    protected List<String> rows(int listId) {
        return Host.texts(list(listId), new ArrayList<String>());
    }

    /** The list, laid out once on a tall screen so that all its rows are there (the screen lays it out again at its next frame). */
    protected RecyclerView list(int listId) {
        RecyclerView rv = (RecyclerView) view(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getTop() + 4000);
        rv.requestLayout();
        return rv;
    }

    private View root() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : host.top().getWindow().getDecorView();
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Visible texts of the top screen and of the showing dialog. */
    protected List<String> texts() {
        List<String> out = Host.texts(host.top().getWindow().getDecorView(), new ArrayList<String>());
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) Host.texts(d.getWindow().getDecorView(), out);
        return out;
    }

    /** The user answers the permission dialog the top screen asked for. */
    protected Activity answerPermission(boolean grant) throws Exception {
        Activity a = host.top();
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        if (grant) shadowOf(a.getApplication()).grantPermissions(req.requestedPermissions);
        int[] results = new int[req.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
        return settle();
    }

    /** Chooses the gallery in the image picker the screen opened; the gallery (another app) answers with a picture file. */
    protected Activity pickPhoto() throws Exception {
        android.widget.ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        Host.tap(items.getChildAt(1)); // 从相册选择
        settle();
        File f = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB), "png", f);
        for (Fragment p : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments())
            if (p instanceof ImagePickerFragment) ((ImagePickerFragment) p).onResult(f);
        return settle();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected JsonObject find(String list, String field, String value) {
        return backend.find(list, field, value);
    }
}
