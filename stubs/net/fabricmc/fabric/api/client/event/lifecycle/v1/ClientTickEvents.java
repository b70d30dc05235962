// Stand-in for Fabric API's client tick event.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.ArrayList;
import net.minecraft.class_310;

public final class ClientTickEvents {
    public static final Handlers END_CLIENT_TICK = new Handlers();

    public interface EndTick {
        void onEndTick(class_310 client);
    }

    /**
     * Unlike Fabric API's Event, this list can be cleared.
     */
    public static final class Handlers extends ArrayList<EndTick> {
        public void register(EndTick handler) {
            add(handler);
        }
    }
}
