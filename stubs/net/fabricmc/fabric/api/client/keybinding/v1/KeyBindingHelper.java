// Stand-in for Fabric API's KeyBindingHelper. A key binding is bound to its key when it is made;
// there is no controls screen here to list it in.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private KeyBindingHelper() { }

    /**
     * This returns the binding unchanged, while Fabric API also adds it to the game's key options.
     */
    public static class_304 registerKeyBinding(class_304 keyBinding) { return keyBinding; }
}
