/*
 * The start: runs the app's launcher activity under Robolectric, which stands in for the Android
 * device, and plays what a device and the game's Unity scripts would do from lines on standard
 * input (see README, "The start"). Ends at the end of its input.
 */
package start;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

public class Start {
    /** args: the app's store build, "google" (the manifest's) or "onestore". */
    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("start.store", args[0]);
        Result result = JUnitCore.runClasses(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("[failed] " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        @Test
        public void run() throws Exception {
            Host host = new Host(System.out);
            host.launch();
            host.run(new java.io.BufferedReader(new java.io.InputStreamReader(System.in, "UTF-8")));
        }
    }
}
