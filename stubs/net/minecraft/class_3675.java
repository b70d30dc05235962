// Stand-in for Minecraft's input utility (class_3675): the input types only.
package net.minecraft;

public class class_3675 {
    /**
     * Minecraft's enum also has scancode and mouse types.
     */
    public enum class_307 { field_1668 }
}
