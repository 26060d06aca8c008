/*
 * Client entry point: registers a key, left bracket by default, that opens the preset panel or
 * slides an open one closed, and passes the server's action results to PresetScreen.showResult.
 * apply and save send a category to the server only when the server accepts that payload, and
 * otherwise tell the player in chat.
 */
package dev.norravo;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public final class PvpPresetsClient implements ClientModInitializer {
    private static class_304 toggle;

    @Override public void onInitializeClient() {
        // The key's category comes from PvpPresetsMod.id("general").
        toggle = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.pvppresets.toggle", class_3675.class_307.field_1668, GLFW.GLFW_KEY_LEFT_BRACKET,
                class_304.class_11900.method_74698(PvpPresetsMod.id("general"))));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop runs once for each press queued since the last tick, and each run either
            // opens a new PresetScreen or toggles the one that is open.
            while (toggle.method_1436()) {
                if (client.field_1755 instanceof PresetScreen screen) screen.toggleClose();
                else client.method_1507(new PresetScreen());
            }
        });
        ClientPlayNetworking.registerGlobalReceiver(PresetPayloads.ActionResult.ID,
                (payload, context) -> context.client().execute(
                        () -> PresetScreen.showResult(payload.success(), payload.reason())));
    }

    public static void apply(PresetCategory category) {
        // Without a matching receiver on the server, the player gets a red chat message and
        // nothing is sent.
        if (!ClientPlayNetworking.canSend(PresetPayloads.RequestApply.ID)) {
            if (class_310.method_1551().field_1724 != null)
                class_310.method_1551().field_1724.method_7353(
                        class_2561.method_43470("PvP Presets is not installed on this server.")
                                .method_27692(class_124.field_1061), false);
            return;
        }
        ClientPlayNetworking.send(new PresetPayloads.RequestApply(category));
    }
    public static void save(PresetCategory category) {
        // Same guard as apply, for the save request.
        if (!ClientPlayNetworking.canSend(PresetPayloads.RequestSave.ID)) {
            if (class_310.method_1551().field_1724 != null)
                class_310.method_1551().field_1724.method_7353(
                        class_2561.method_43470("PvP Presets is not installed on this server.")
                                .method_27692(class_124.field_1061), false);
            return;
        }
        ClientPlayNetworking.send(new PresetPayloads.RequestSave(category));
    }
    public static void openCustomEditor(PresetCategory category) {
        class_310 client = class_310.method_1551();
        // Nothing opens when there is no player, since the editor is built from the current
        // player.
        if (client.field_1724 != null) client.method_1507(new CustomEditorScreen(client.field_1724, category));
    }
}
