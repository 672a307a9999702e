/*
 * Covers what happens from launch onward. A stored phone and password reach the business card, and
 * a lost server session is restored by logging in again. Back on the first screen asks before the
 * task is closed. A newer server version offers a download, which runs through the permission
 * screen and DownloadService and ends in an install intent. A session that expires or vanishes
 * during use is either restored or routed through login and back to the requested screen.
 * newerVersion edits the shared backend data, so each test calls it before launching.
 */
package info.valmelin.dzmp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.google.gson.JsonObject;
import com.jalvato.common.activity.PermissionsActivity;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.backend.Host;
import info.valmelin.dzmp.model.download.DownloadService;
import info.valmelin.dzmp.page.DownloadActivity;
import info.valmelin.dzmp.page.member.BusinessCardActivity;
import info.valmelin.dzmp.page.phone.SinglePhoneActivity;
import info.valmelin.dzmp.page.user.UserLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppTask;

import java.io.File;
import java.util.Collections;

/**
 * The start restores the stored login (or logs in again with the stored password) and lands on the user's card;
 * leaving the app, the update at start, an expired or lost session.
 */
public class StartTest extends AppTest {

    @Test
    public void storedLoginLandsOnTheCard() throws Exception {
        assertTrue(launch("13800000001", "123456") instanceof BusinessCardActivity);
        assertTrue(texts().contains("瓦尔梅林科技有限公司"));
    }

    @Test
    public void lostSessionLogsInAgainWithTheStoredPassword() throws Exception {
        // Stores phone and password as an earlier login would, then empties the server's sessions.
        // No session matches any more, so the start has to log in again with the stored password.
        Host.storeLogin(backend, "13800000002", "654321");
        backend.sessions.clear();
        host.launch();
        assertTrue(settle() instanceof BusinessCardActivity);
        assertTrue(texts().contains("李娜"));
    }

    @Test
    public void leaveTheApp() throws Exception {
        // The shadow ActivityManager is given one app task so the test can check afterwards
        // whether confirming the exit finished and removed it.
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setAppTasks(Collections.singletonList(task));
        launch(null, null).onBackPressed();
        settle();
        // The exit question embeds the app name from resources, so the check builds its text the
        // same way.
        assertTrue(texts().contains("确实要退出" + str(R.string.app_name) + "吗？"));
        clickText("确认");
        assertTrue(shadowOf(task).isFinishedAndRemoved());
    }

    /** The server offers version 2 of the app (this is version 1). */
    private void newerVersion() {
        // Sets version 2 with a download URL and gives that URL's file the value 300000 in the
        // backend's files. The downloaded dzmp.apk must have that length at the end.
        JsonObject version = backend.data.getAsJsonObject("version");
        version.addProperty("ID", 2);
        version.addProperty("AndroidDownloadURL", "app/dzmp-2.apk");
        backend.data.getAsJsonObject("files").addProperty("app/dzmp-2.apk", 300000);
    }

    @Test
    public void updateToNewVersion() throws Exception {
        newerVersion();
        launch(null, null);
        assertTrue(texts().contains("有新版本是否下载"));
        assertTrue(clickText("确定") instanceof PermissionsActivity);
        // the user allows storage access
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Robolectric does not answer a permission request by itself. So the grants are set on the
        // application first, and the result is then delivered to the top activity by hand: request
        // code 0, both granted.
        host.top().onRequestPermissionsResult(0, new String[0], new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(settle() instanceof DownloadActivity);
        // the system runs the download service the screen started
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        // Robolectric does not run a service on startService. So DownloadService is built from the
        // captured intent, created and given onStartCommand with flags 0 and start ID 1.
        ServiceController<DownloadService> controller = Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        Intent install = null;
        // The download completes over several looper turns. Up to 100 rounds each settle and then
        // drain every started activity, keeping the one with ACTION_VIEW. If none comes, install
        // stays null and the assertion below fails on it.
        for (int i = 0; i < 100 && install == null; i++) {
            settle();
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; )
                if (Intent.ACTION_VIEW.equals(started.getAction())) install = started;
        }
        // The install intent carries the Android package archive MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(300000, new File(controller.get().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "dzmp.apk").length());
    }

    @Test
    public void updateDeclinedTheStartGoesOn() throws Exception {
        newerVersion();
        launch("13800000001", "123456");
        // Declining the update lets the stored login carry on to the card.
        assertTrue(clickText("取消") instanceof BusinessCardActivity);
    }

    /** From my card to the line call, which needs the session. */
    private Activity lineCall() throws Exception {
        click(R.id.ll_phone);
        return clickText("专线拨打");
    }

    @Test
    public void expiredSessionIsRestored() throws Exception {
        launch("13800000001", "123456");
        // The session expires while the card is open. The line call needs the session, yet it must
        // still reach the calling screen with no login in between.
        backend.expireSessions();
        assertTrue(lineCall() instanceof SinglePhoneActivity);
        assertTrue(texts().contains("通话成功,正在等待对方接通"));
    }

    @Test
    public void lostSessionSendsToLoginAndBack() throws Exception {
        launch("13800000001", "123456");
        // With the session gone, the line call detours to login. After logging in, the app
        // continues to the calling screen instead of returning to the card.
        backend.sessions.clear();
        assertTrue(lineCall() instanceof UserLoginActivity);
        assertTrue(passwordLogin("13800000001", "123456") instanceof SinglePhoneActivity);
    }
}
