package brivodor.com.baraem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests that need the backend: starts the stand-in with the README's command and
 * routes the app's HTTP to it, as the README says; also steps the app from one screen to the next.
 */
public abstract class Backend {
    private static Process server;
    static int port;

    @BeforeClass
    public static void start() throws Exception {
        port = freePort();
        server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/backend/BackendServer.java", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(new File("target/backend.log")).start();
        long deadline = System.currentTimeMillis() + 60000;
        while (true) {
            try (Socket probe = new Socket("127.0.0.1", port)) {
                break;
            } catch (IOException notYet) {
                assertTrue("backend stand-in did not start", server.isAlive() && System.currentTimeMillis() < deadline);
                Thread.sleep(100);
            }
        }
        route(port);
    }

    @AfterClass
    public static void stop() {
        server.destroy();
    }

    /** Lets the requests still under way answer within the test that made them, not the next. */
    @After
    public void finishRequests() throws InterruptedException {
        idleUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("ANRequest")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Points the app's HTTP at 127.0.0.1:port, where the backend stand-in listens. */
    static void route(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Runs the main looper until the condition holds; answers arrive there from other threads. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    /** Sets up the screen that {@code from} started last, after checking that it is of that class. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
