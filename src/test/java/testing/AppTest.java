package testing;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.PlatformServer;

/** A test of the app as the start runs it: a new process and a fresh platform server for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Started started;
    protected PlatformServer server;

    @Before
    public void newProcess() throws Exception {
        started = new Started();
        server = PlatformServer.shared();
    }

    @After
    public void restoreConsole() {
        started.close();
    }

    protected String run(String... lines) throws Exception {
        return started.run(lines);
    }
}
