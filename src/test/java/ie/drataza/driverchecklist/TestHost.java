package ie.drataza.driverchecklist;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** What the tests do in the host's place: point the app at a server and let answers arrive. */
public class TestHost {

    public static void setServerUrl(String url) {
        RuntimeEnvironment.getApplication().getSharedPreferences("ShaPreferences", Context.MODE_PRIVATE).edit()
                .putString("serverUrl", url).commit();
    }

    /** Points the app at a port of 127.0.0.1 that nothing listens on. */
    public static void setUnreachableServer() throws IOException {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        setServerUrl("http://127.0.0.1:" + closedPort + "/mobileapp/");
    }

    /** Runs the main looper until done holds, for five seconds at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Picasso's dispatcher batches its results on the clock that this advances.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }
}
