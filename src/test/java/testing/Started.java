package testing;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import start.Host;

/** The app run as the start runs it, with what it prints kept for the test to read. */
public class Started {
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    public final Host host;
    private int seen;

    /** A new process: fresh statics, output captured; launch() opens the launcher. */
    public Started() throws Exception {
        start.AppProcess.kill();
        start.PlatformServer.shared().reset();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        host = new Host(System.out);
    }

    public String launch() throws Exception {
        host.launch();
        return run();
    }

    /** Runs the lines as the start does and returns what they printed. */
    public String run(String... lines) throws Exception {
        host.run(new BufferedReader(new StringReader(String.join("\n", lines))));
        String all = out.toString("UTF-8");
        String fresh = all.substring(seen);
        seen = all.length();
        return fresh;
    }

    public void close() {
        System.setOut(console);
    }
}
