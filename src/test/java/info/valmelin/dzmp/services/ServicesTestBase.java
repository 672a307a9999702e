/*
 * Base for the services tests: setUp gives each test a fresh backend, a stored login for
 * 13800000001, a Host, both read permissions, and one DeviceProvider registered under the contacts
 * and call_log authorities. Tests fill that provider with contact() and call(), then reach a
 * screen through home() or section(). The helpers all work on host.top(), the activity the host
 * last settled on, so home() has to run before any of them. Each action helper ends in run() and
 * returns the activity then on top, which the tests check with instanceof.
 */
package info.valmelin.dzmp.services;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.backend.Backend;
import info.valmelin.dzmp.backend.Host;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The services area from the app's start: the splash (first launcher entry) restores the stored login of
 * 13800000001, then the launcher's second entry opens the home arc. The device's contacts and call log
 * are a provider the tests fill.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServicesTestBase {

    /**
     * Positions in the list of SubActionButtons that views() collects in depth-first order; arc()
     * picks a button by these.
     */
    static final int MEMBER = 0, MALL = 1, PHONE = 2, CONVENIENCE = 3, COMPANY = 4;
    protected Backend backend;
    protected Host host;
    protected DeviceProvider device;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        Host.storeLogin(backend, "13800000001", "123456");
        // Boolean.getBoolean reads the system property "print", so -Dprint=true switches on the
        // flag given to Host.
        host = new Host(Boolean.getBoolean("print"));
        // Both permissions are granted up front; a test that needs one denied revokes it
        // afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG);
        device = Robolectric.setupContentProvider(DeviceProvider.class, "com.android.contacts");
        // The same instance serves call_log too; DeviceProvider tells the two apart only by
        // authority.
        ShadowContentResolver.registerProviderInternal("call_log", device);
    }

    protected void contact(String name, String number) {
        ContentValues v = new ContentValues();
        v.put("display_name", name);
        v.put("data1", number);
        // Only the authority of this URI counts; the provider never reads the path.
        device.insert(Uri.parse("content://com.android.contacts/data/phones"), v);
    }

    protected void call(String number, long date, long seconds) {
        ContentValues v = new ContentValues();
        v.put("number", number);
        v.put("date", date);
        v.put("duration", seconds);
        device.insert(Uri.parse("content://call_log/calls"), v);
    }

    /** Signs in through the splash, then starts the launcher's second entry, the home arc. */
    protected Activity home() throws Exception {
        host.launch();
        run();
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        host.start(main.setClassName(app, found.get(1).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the arc opens 300 ms after the start
        return run();
    }

    /** Taps one of the arc's five buttons (member, mall, phone, convenience, company). */
    protected Activity arc(int button) throws Exception {
        return click(views(host.top().getWindow().getDecorView(), SubActionButton.class, new ArrayList<View>()).get(button));
    }

    protected Activity section(int button) throws Exception {
        home();
        return arc(button);
    }

    protected Activity run() throws Exception {
        return host.run(300, 10000);
    }

    protected Activity click(View v) throws Exception {
        Host.tap(v);
        return run();
    }

    protected Activity click(int id) throws Exception {
        return click(host.top().findViewById(id));
    }

    protected Activity back() throws Exception {
        // Finishing the top activity skips its onBackPressed, so back handling such as the exit
        // dialog is not triggered.
        host.top().finish();
        return run();
    }

    protected List<String> texts() {
        return Host.texts(host.top().getWindow().getDecorView(), new ArrayList<String>());
    }

    protected String shown(int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    protected String webPage() {
        // Reads, through Robolectric's shadow, the URL last loaded into the WebView with id
        // webView, not the page's content.
        return shadowOf((WebView) host.top().findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** The texts of the open dialog. */
    protected List<String> dialog() {
        return Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<String>());
    }

    /** Taps a button of the open dialog. */
    protected Activity answer(String button) throws Exception {
        return click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button));
    }

    /** The list row or grid cell that shows this text. */
    protected View item(String s) {
        // Only rows currently attached to a RecyclerView are searched, so an item scrolled out of
        // view is not found. The first row whose texts contain s wins, and a failure reports the
        // screen's texts.
        for (View list : views(host.top().getWindow().getDecorView(), RecyclerView.class, new ArrayList<View>()))
            for (int i = 0; i < ((RecyclerView) list).getChildCount(); i++) {
                View row = ((RecyclerView) list).getChildAt(i);
                if (Host.texts(row, new ArrayList<String>()).contains(s)) return row;
            }
        throw new AssertionError("no row " + s + " in " + texts());
    }

    static View text(View root, String s) {
        // Needs an exact match of the whole text; the first match in depth-first order is
        // returned.
        for (View v : views(root, TextView.class, new ArrayList<View>()))
            if (s.equals(((TextView) v).getText().toString())) return v;
        throw new AssertionError("no " + s + " in " + Host.texts(root, new ArrayList<String>()));
    }

    static List<View> views(View v, Class<?> type, List<View> out) {
        // Works in pre-order: the root is tested before its children, and matches are appended to
        // out, which is also returned.
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), type, out);
        return out;
    }
}
