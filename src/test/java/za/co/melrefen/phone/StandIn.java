/*
 * Prepares the local StandInServer for the Robolectric tests and waits for its answers. Each start
 * copies every file of stubs/data over target/standin-data, so a file that an earlier test edited
 * or deleted is served in its stub form again. The server itself is created once per JVM on port
 * 8089 and reused. await pumps the main looper and polls a condition for up to ten seconds of real
 * time.
 */
package za.co.melrefen.phone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import za.co.melrefen.standin.StandInServer;

/** The stand-in server on this machine, answering from a fresh copy of stubs/data for each test. */
public final class StandIn {

    public static final File DATA = new File("target/standin-data");
    private static StandInServer sServer;

    private StandIn() {
    }

    public static StandInServer start() throws IOException {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        DATA.mkdirs();
        for (File file : new File("stubs/data").listFiles()) {
            Files.copy(file.toPath(), new File(DATA, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The static server outlives each test; after the first call, start only refreshes the
        // data it serves.
        if (sServer == null) {
            sServer = new StandInServer(8089, DATA).start();
        }
        return sServer;
    }

    /** Runs the main looper until the condition holds, waiting for the server's answers. */
    public static void await(BooleanSupplier condition) {
        // The limit is ten seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling the looper runs callbacks posted to the main thread, such as delivered
            // responses. The real sleep that follows gives the server's threads time to answer
            // before the next check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last check after the deadline, so a condition that became true during the final sleep
        // still passes; otherwise the test fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }
}
