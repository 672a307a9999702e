// Start command (not a test): runs the app under Robolectric as its host, against the backend stand-in, and prints the screens it comes to.
package info.valmelin.dzmp.backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dphone=13800000001 -Dpassword=123456]
 * [-Dlaunch=&lt;activity class&gt;] [-Dseconds=60]. -Dphone/-Dpassword: a login kept from an earlier run (see seed.json).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        if (System.getProperty("phone") != null)
            Host.storeLogin(backend, System.getProperty("phone"), System.getProperty("password", ""));
        Host host = new Host(true);
        host.launch();
        host.run(3000, Long.getLong("seconds", 60) * 1000);
    }
}
