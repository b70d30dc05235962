// Stand-in for the Minecraft client (class_310): starts the mod and runs ticks from typed lines.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.util.Scanner;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    public Player field_1724 = new Player();
    /**
     * Replaceable here, while Minecraft's client keeps one final mouse that tracks the cursor.
     */
    public Mouse field_1729 = new Mouse(0, 0);
    public final Options field_1690 = new Options();

    public static class Player {
        private float yaw, pitch;

        /**
         * Prints the text to standard output and ignores overlay, unlike Minecraft, which shows it
         * in chat or above the hotbar.
         */
        public void method_7353(class_2561 text, boolean overlay) {
            System.out.println(text.string());
        }

        public float method_36454() { return yaw; }
        public void method_36456(float yaw) { this.yaw = yaw; }
        public float method_36455() { return pitch; }
        public void method_36457(float pitch) { this.pitch = pitch; }
    }

    public record Mouse(double method_1603, double method_1604) {}

    // W, S, A, D, space, left shift; use and attack are mouse buttons 1 and 0.
    public static class Options {
        public final class_304 field_1894 = key(87), field_1881 = key(83), field_1913 = key(65),
                field_1849 = key(68), field_1903 = key(32), field_1832 = key(340), field_1886 = key(1),
                field_1904 = key(0);

        private static class_304 key(int code) {
            return new class_304(null, null, code, null);
        }
    }

    /**
     * Only runs the end-of-tick handlers, with none of Minecraft's game update.
     */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.forEach(handler -> handler.onEndTick(this));
    }

    public void press(int code) {
        class_304.set(code, true);
        tick();
        class_304.set(code, false);
    }

    public static void main(String[] args) throws Exception {
        for (JsonElement entrypoint : JsonParser.parseReader(new InputStreamReader(class_310.class
                .getResourceAsStream("/fabric.mod.json"))).getAsJsonObject().getAsJsonObject("entrypoints")
                .getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance())
                    .onInitializeClient();
        }
        class_310 client = new class_310();
        Scanner in = new Scanner(System.in);
        while (in.hasNext()) {
            switch (in.next()) {
                case "tick" -> {
                    for (int n = in.nextInt(); n > 0; n--) client.tick();
                    if (client.field_1724 != null) System.out.printf("yaw %.2f pitch %.2f%n",
                            client.field_1724.yaw, client.field_1724.pitch);
                }
                case "key" -> client.press(in.nextInt());
                case "mouse" -> client.field_1729 = new Mouse(in.nextDouble(), in.nextDouble());
                case "leave" -> client.field_1724 = null;
            }
        }
    }
}
