/*
 * Drives the client entrypoint through the stub client. start writes or deletes the settings file,
 * clears tick handlers so handlers from earlier tests don't also run, redirects System.out to
 * capture chat lines, and then initializes the mod. Each test then presses keys, moves the mouse
 * and runs ticks, and checks the player's yaw, the saved file and the printed messages.
 */
package MileTix.afk_camera_drift_v2_fabric;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import org.junit.Test;

public class Afk_camera_drift_v2_fabricClientTest {
    static final Path CONFIG = Path.of("config", "afk_camera_drift_v2_fabric.json");
    final ByteArrayOutputStream chat = new ByteArrayOutputStream();
    final class_310 client = new class_310();

    void start(String settings) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        // Files.delete throws if the file is absent, so a null start relies on an earlier start
        // having written it.
        if (settings == null) Files.delete(CONFIG);
        else Files.writeString(CONFIG, settings);
        ClientTickEvents.END_CLIENT_TICK.clear();
        System.setOut(new PrintStream(chat));
        new Afk_camera_drift_v2_fabricClient().onInitializeClient();
    }

    void ticks(int n) {
        for (int i = 0; i < n; i++) client.tick();
    }

    float yaw() {
        return client.field_1724.method_36454();
    }

    @Test
    public void toggleKeySavesStateAndStopsAllWhileOff() throws Exception {
        start("{\"idleTimeoutSeconds\": 1, \"toggleOnMessage\": \"on\", \"toggleOffMessage\": \"off\"}");
        ticks(20);
        // Key 86 toggles the mod; press is itself one tick, and the toggle must already have saved
        // modEnabled false to disk.
        client.press(86);
        assertTrue(Files.readString(CONFIG).contains("\"modEnabled\": false"));
        float yaw = yaw();
        // While the mod is off, the force key 66 and forty ticks must leave yaw untouched; after
        // toggling back on, five ticks are too few to reach the one-second timeout.
        client.press(66);
        ticks(40);
        client.press(86);
        ticks(5);
        assertEquals(yaw, yaw(), 0);
        assertTrue(chat.toString().endsWith("off\non\n"));
    }

    @Test
    public void forceKeyIgnoresCursorForTenTicks() throws Exception {
        start("{}");
        client.press(66);
        // Moving the cursor right after the force key must not wake it within ten ticks, and the
        // eleventh tick still turns the camera; forcing prints nothing.
        client.field_1729 = new class_310.Mouse(5, 0);
        ticks(10);
        float yaw = yaw();
        ticks(1);
        assertNotEquals(yaw, yaw(), 0);
        assertEquals("", chat.toString());
    }

    @Test
    public void idleTimeoutStartsDriftAndCursorOrHeldKeyWakes() throws Exception {
        start("{\"idleTimeoutSeconds\": 1, \"sleepMessage\": \"zzz\", \"wakeUpMessage\": \"hi\"}");
        // With a one-second timeout, 19 ticks stay silent and the 20th starts drifting, so one
        // second counts as 20 ticks.
        ticks(19);
        assertEquals("", chat.toString());
        ticks(1);
        assertNotEquals(0, yaw(), 0);
        // The cursor move wakes it, and with the cursor left still it falls asleep again within 20
        // ticks; then a W press wakes it and yaw holds for 18 ticks.
        client.field_1729 = new class_310.Mouse(3, 0);
        ticks(20);
        client.press(87);
        float yaw = yaw();
        ticks(18);
        assertEquals(yaw, yaw(), 0);
        assertEquals("zzz\nhi\nzzz\nhi\n", chat.toString());
    }

    @Test
    public void tickWithoutPlayerDoesNothing() throws Exception {
        start("{}");
        // With no player the handler must skip everything, so the toggle press leaves the file
        // exactly as written.
        client.field_1724 = null;
        client.press(86);
        assertEquals("{}", Files.readString(CONFIG));
    }

    @Test
    public void missingOrBrokenSettingsUseDefaults() throws Exception {
        // Broken JSON falls back to the 30-second default, i.e. 600 ticks, so 599 ticks print
        // nothing; deleting the file makes loading write the defaults back.
        start("{oops");
        ticks(599);
        assertEquals("", chat.toString());
        start(null);
        assertTrue(Files.readString(CONFIG).contains("\"idleTimeoutSeconds\": 30"));
    }
}
