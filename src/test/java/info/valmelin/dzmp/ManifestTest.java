/*
 * Checks, under Robolectric, which activity the app's manifest resolves as the launcher entry
 * point.
 */
package info.valmelin.dzmp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManifestTest {

    @Test
    public void launcherIsTheSplashScreen() {
        // Restricting the intent to the app's own package keeps the query from matching activities
        // of other packages.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // resolveActivity returns null when nothing matches, and that fails here as an exception
        // rather than as an assertion message.
        assertEquals("info.valmelin.dzmp.page.SplashActivity", info.activityInfo.name);
    }
}
