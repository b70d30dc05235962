// Stand-in for Minecraft's key binding (class_304).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();
    private final int code;
    private boolean held;
    private int presses;

    /**
     * Ignores name, type and category, which Minecraft stores; here bindings match by code alone.
     */
    public class_304(String name, class_3675.class_307 type, int code, class_11900 category) {
        this.code = code;
        ALL.add(this);
    }

    public static void set(int code, boolean down) {
        for (class_304 binding : ALL) {
            if (binding.code == code) {
                if (down) binding.presses++;
                binding.held = down;
            }
        }
    }

    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    public boolean method_1434() {
        return held;
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
