/*
 * The start: runs the app's launcher activity under Robolectric, which stands in for the Android
 * device, and plays what a device and the game's Unity scripts would do from lines on standard
 * input (see README, "The start"). Ends at the end of its input.
 */
package start;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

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
        // Robolectric's resource table notes "Invalid ID 0x00000000." for each colour that a layout gives as a
        // literal (it has no resource id) when it draws it; a phone shows nothing of the kind
        PrintStream err = System.err;
        System.setErr(new PrintStream(new OutputStream() {
            private final ByteArrayOutputStream line = new ByteArrayOutputStream();

            @Override
            public void write(int b) { // line by line
                line.write(b);
                if (b != '\n') return;
                String text = line.toString(StandardCharsets.UTF_8);
                if (!text.startsWith("Invalid ID 0x00000000.")) err.print(text);
                line.reset();
            }
        }, true, StandardCharsets.UTF_8));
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
