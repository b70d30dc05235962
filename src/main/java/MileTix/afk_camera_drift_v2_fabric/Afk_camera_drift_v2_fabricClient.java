/*
 * Watches the local player for idleness on each client tick and, after a set timeout, slowly sways
 * the camera by nudging the player's yaw and pitch every tick. Two registered key bindings feed
 * the same state: one flips the saved enabled flag, the other jumps straight into the idle state.
 * Activity is any change in mouse position or any of eight option bindings being held, and it ends
 * idle mode and restarts the count. The idle count, idle flag and sway phase are shared between
 * onTick and resetAFK, and the config must be loaded before the first tick reads it.
 */
package MileTix.afk_camera_drift_v2_fabric;

import MileTix.afk_camera_drift_v2_fabric.config.ConfigManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

public class Afk_camera_drift_v2_fabricClient implements ClientModInitializer {

    // Definiujemy kategorię, aby ładnie grupowała przypisania klawiszy
    private static final class_304.class_11900 AFK_CAMERA_CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655("afk_camera_drift_v2_fabric", "main"));

    // --- KLAWISZE ---
    private static class_304 toggleKeyBinding; 
    private static class_304 forceAfkKeyBinding;

    // Zmienne logiki
    private int idleTicks = 0;
    /**
     * Once true, only detected activity or disabling the mod clears it, both through resetAFK.
     */
    private boolean isAFK = false;
    private double lastMouseX = 0;
    private double lastMouseY = 0;
    /**
     * Phase of the sway, so resetting it to 0 makes each idle spell begin with almost no yaw
     * change and nearly the full pitch step.
     */
    private float driftTime = 0;
    /**
     * Ticks left during which input is ignored after a forced idle start.
     */
    private int forceAfkCooldown = 0; 

    /**
     * The config is loaded before the key bindings are registered and the tick listener is
     * attached, so the first tick already sees it.
     */
    @Override
    public void onInitializeClient() {
        // 1. WCZYTYWANIE KONFIGURACJI
        ConfigManager.loadConfig();

        // 2. REJESTRACJA KLAWISZY
        // Kategoria podawana jest na końcu
        toggleKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.afk_camera_drift.toggle",
                class_3675.class_307.field_1668,
                86, // V
                AFK_CAMERA_CATEGORY
        ));

        forceAfkKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.afk_camera_drift.force",
                class_3675.class_307.field_1668,
                66, // B
                AFK_CAMERA_CATEGORY
        ));

        // 3. PĘTLA
        ClientTickEvents.END_CLIENT_TICK.register(this::onTick);
        Afk_camera_drift_v2_fabric.LOGGER.info("Client-side zainicjowany!");
    }

    private void onTick(class_310 client) {
        // With no player there is no one to message or rotate, so the whole tick is skipped, key
        // handling included.
        if (client.field_1724 == null) return;

        // --- OBSŁUGA PRZYCISKÓW ---

        while (toggleKeyBinding.method_1436()) {
            // Each press flips the flag and saves it at once, so two presses in one tick cancel
            // out.
            ConfigManager.getConfig().modEnabled = !ConfigManager.getConfig().modEnabled;
            ConfigManager.saveConfig();
            
            String msg = ConfigManager.getConfig().modEnabled 
                ? ConfigManager.getConfig().toggleOnMessage 
                : ConfigManager.getConfig().toggleOffMessage;
            
            client.field_1724.method_7353(class_2561.method_43470(msg), false);
            
            // Turning off clears the idle state, so turning back on starts counting from zero.
            if (!ConfigManager.getConfig().modEnabled) {
                resetAFK();
            }
        }

        while (forceAfkKeyBinding.method_1436()) {
            if (ConfigManager.getConfig().modEnabled && !isAFK) {
                isAFK = true;
                driftTime = 0;
                // Sets the count to the full timeout (60 seconds gives 1200 ticks at 20 per
                // second), matching an idle state reached naturally, but the forced path sends no
                // sleep message.
                idleTicks = ConfigManager.getConfig().idleTimeoutSeconds * 20;
                // Krótka przerwa, aby ruch myszy tuż po wymuszeniu nie wybudził od razu
                forceAfkCooldown = 10; 
            }
        }

        if (!ConfigManager.getConfig().modEnabled) return;

        // --- LOGIKA WYKRYWANIA BEZCZYNNOŚCI ---

        if (forceAfkCooldown > 0) {
            forceAfkCooldown--;
            // The baseline keeps following the mouse during the 10-tick cooldown, so movement in
            // that half second is absorbed and is not seen as activity once it ends.
            lastMouseX = client.field_1729.method_1603();
            lastMouseY = client.field_1729.method_1604();
        } else {
            boolean actionDetected = false;
            
            double currentMouseX = client.field_1729.method_1603();
            double currentMouseY = client.field_1729.method_1604();
            
            // The comparison is exact, so any change at all counts as activity.
            if (currentMouseX != lastMouseX || currentMouseY != lastMouseY) {
                actionDetected = true;
                lastMouseX = currentMouseX;
                lastMouseY = currentMouseY;
            }

            if (client.field_1690.field_1894.method_1434() || client.field_1690.field_1881.method_1434() ||
                client.field_1690.field_1913.method_1434() || client.field_1690.field_1849.method_1434() ||
                client.field_1690.field_1903.method_1434() || client.field_1690.field_1832.method_1434() ||
                client.field_1690.field_1886.method_1434() || client.field_1690.field_1904.method_1434()) {
                actionDetected = true;
            }

            // A wake message is only possible when idle, while the count is zeroed on any activity
            // and then the increment below makes it 1.
            if (actionDetected) {
                if (isAFK) {
                    resetAFK(); 
                    if (ConfigManager.getConfig().showWakeUpMessage) {
                        client.field_1724.method_7353(class_2561.method_43470(ConfigManager.getConfig().wakeUpMessage), false);
                    }
                }
                idleTicks = 0;
            }
        }

        // --- GŁÓWNA LOGIKA KAMERY ---

        if (!isAFK) {
            idleTicks++;
            int timeoutTicks = ConfigManager.getConfig().idleTimeoutSeconds * 20;
            // A timeout of zero or less makes this true on the first check, even right after
            // activity.
            if (idleTicks >= timeoutTicks) {
                isAFK = true;
                driftTime = 0;
                if (ConfigManager.getConfig().showSleepMessage) {
                    client.field_1724.method_7353(class_2561.method_43470(ConfigManager.getConfig().sleepMessage), false);
                }
            }
        }

        if (isAFK) {
            // The offsets are added to the current rotation every tick, so the angles build up
            // over time; the yaw step repeats every 2π/0.03 ≈ 209 ticks and the pitch step every
            // 2π/0.021 ≈ 299 ticks, about 10 and 15 seconds.
            driftTime += 0.03f; 
            
            float yawOffset = (float) Math.sin(driftTime) * 0.15f; 
            float pitchOffset = (float) Math.cos(driftTime * 0.7f) * 0.10f; 

            client.field_1724.method_36456(client.field_1724.method_36454() + yawOffset);
            client.field_1724.method_36457(client.field_1724.method_36455() + pitchOffset);
        }
    }

    /**
     * Clears the flag, count and phase together and prints nothing, so callers send their own
     * messages.
     */
    private void resetAFK() {
        this.isAFK = false;
        this.idleTicks = 0;
        this.driftTime = 0;
    }
}
