// Stand-in for Minecraft's KeyBinding: counts the presses of its key until the game asks for them.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_304 {
    private static final Map<Integer, class_304> BY_KEY = new HashMap<>();

    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        BY_KEY.put(code, this);
    }

    /** A press of the key with this code, for the binding bound to it. */
    public static void onKeyPressed(int code) {
        class_304 binding = BY_KEY.get(code);
        if (binding != null) binding.timesPressed++;
    }

    /** Takes one counted press. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** Stand-in for KeyBinding.Category. */
    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) { return new class_11900(id); }
    }
}
