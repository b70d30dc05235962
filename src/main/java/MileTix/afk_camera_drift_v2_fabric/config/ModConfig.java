/*
 * Holds the settings Gson maps to and from JSON; the field initializers are the defaults that keys
 * missing from the file keep.
 */
package MileTix.afk_camera_drift_v2_fabric.config;

public class ModConfig {
    public boolean modEnabled = true;
    public int idleTimeoutSeconds = 30;
    public boolean showSleepMessage = true;
    public String sleepMessage = "AFK: camera drifting";
    public boolean showWakeUpMessage = true;
    public String wakeUpMessage = "Welcome back!";
    public String toggleOnMessage = "AFK camera drift: on";
    public String toggleOffMessage = "AFK camera drift: off";
}
