/*
 * Server-side preset kits: players save their current inventory into a category slot or a named
 * preset and later put it back, through two client-to-server packets and chat commands, each
 * answered with an ActionResult packet. Every apply path goes through validatePresetApplication,
 * which checks the shared Config, the permission hook, the kit area, a combat lock and a
 * per-player cooldown before the inventory is overwritten. Static maps keyed by player UUID hold
 * cooldown stamps, combat-lock deadlines and the players counted as inside the kit area; damage
 * events feed the combat map and a per-tick scan feeds the area set. Presets, the area, its kit
 * and custom names are read and written through PresetState.forPlayer on each call.
 */
package dev.norravo;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_12087;
import net.minecraft.class_12094;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class PvpPresetsMod implements ModInitializer {
    public static final String MOD_ID = "pvppresets";
    public static final long DEFAULT_COOLDOWN_MS = 10_000L;

    /**
     * Player UUID to the wall-clock millis of that player's last application that passed
     * validation, shared by category kits, named presets and the area kit.
     */
    private static final Map<UUID, Long> COOLDOWNS = new HashMap<>();
    /**
     * Player UUID to the millis until which that player counts as in combat, a deadline rather
     * than the time of the hit.
     */
    private static final Map<UUID, Long> COMBAT_LOCKS = new HashMap<>();
    /**
     * UUIDs of players already counted as inside the kit area, which lets the tick handler apply
     * the area kit once per entry instead of on every tick.
     */
    private static final Set<UUID> AREA_PLAYERS = new HashSet<>();
    private static final Config CONFIG = new Config();
    /**
     * The default allows every player every action.
     */
    private static PermissionChecker permissionChecker = (player, action) -> true;

    public static Config getConfig() { return CONFIG; }
    /**
     * A null customizer is ignored; otherwise it edits the one shared CONFIG in place, so the
     * change applies from the next request on.
     */
    public static void configure(Consumer<Config> customizer) { if (customizer != null) customizer.accept(CONFIG); }
    /**
     * Fractions round up and negatives clamp to zero, e.g. 2.3 becomes 3 and -1.5 becomes 0.
     */
    public static void setCooldownSeconds(double seconds) { CONFIG.cooldownSeconds = Math.max(0, (int) Math.ceil(seconds)); }
    /**
     * Passing null restores the allow-all default instead of storing a null checker that every
     * save and apply would call.
     */
    public static void setPermissionChecker(PermissionChecker checker) { permissionChecker = checker == null ? (player, action) -> true : checker; }

    public static class_2960 id(String path) { return class_2960.method_60655(MOD_ID, path); }

    @Override
    public void onInitialize() {
        PayloadTypeRegistry.playC2S().register(PresetPayloads.RequestApply.ID, PresetPayloads.RequestApply.CODEC);
        PayloadTypeRegistry.playC2S().register(PresetPayloads.RequestSave.ID, PresetPayloads.RequestSave.CODEC);
        PayloadTypeRegistry.playS2C().register(PresetPayloads.ActionResult.ID, PresetPayloads.ActionResult.CODEC);

        // Each packet is handed to context.server().execute, so apply and save run on the server
        // thread, the same thread the tick handler uses to read and write the shared HashMaps.
        ServerPlayNetworking.registerGlobalReceiver(PresetPayloads.RequestApply.ID,
                (payload, context) -> context.server().execute(() -> apply(context.player(), payload.category())));
        ServerPlayNetworking.registerGlobalReceiver(PresetPayloads.RequestSave.ID,
                (payload, context) -> context.server().execute(() -> save(context.player(), payload.category())));

        // A hit refreshes the combat deadline of the damaged player and, when the source's
        // method_5529 yields a player, of that player too, so both sides stay locked for
        // combatLockSeconds after each hit.
        ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, baseDamage, damageTaken, blocked) -> {
            if (entity instanceof class_3222 player) markCombat(player);
            if (source.method_5529() instanceof class_3222 player) markCombat(player);
        });

        // Each player is checked on every tick; a player outside the area loses their UUID from
        // AREA_PLAYERS, which re-arms the trigger for their next entry.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                PresetState state = PresetState.forPlayer(player);
                boolean inside = state.isInsideKitArea(player);
                if (!inside) {
                    AREA_PLAYERS.remove(player.method_5667());
                } else if (state.getKitAreaKit() != null && AREA_PLAYERS.add(player.method_5667())) {
                    apply(player, state.getKitAreaKit());
                }
            }
        });

        // A player who leaves inside the area gets the area kit again on entering after they rejoin.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> AREA_PLAYERS.remove(handler.field_14140.method_5667()));

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            LiteralArgumentBuilder<class_2168> command = class_2170.method_9247("pvppresets");
            // Brigadier merges root literals with the same name, so the four pvppresets
            // registrations in this callback form one tree. An unknown category word makes
            // category() message the player and yield null, which save and apply turn into result
            // 0.
            command.then(class_2170.method_9247("save").then(class_2170.method_9244("category", StringArgumentType.word())
                    .executes(ctx -> { class_3222 p = ctx.getSource().method_9207(); return save(p, category(p, StringArgumentType.getString(ctx, "category"))) ? 1 : 0; })));
            command.then(class_2170.method_9247("apply").then(class_2170.method_9244("category", StringArgumentType.word())
                    .executes(ctx -> { class_3222 p = ctx.getSource().method_9207(); return apply(p, category(p, StringArgumentType.getString(ctx, "category"))) ? 1 : 0; })));
            command.then(class_2170.method_9247("list").executes(ctx -> list(ctx.getSource().method_9207())));
            dispatcher.register(command);

            // Named presets are free-form names, unlike the fixed categories under pvppresets;
            // each name argument is a single word.
            LiteralArgumentBuilder<class_2168> named = class_2170.method_9247("preset");
            named.then(class_2170.method_9247("save").then(class_2170.method_9244("name", StringArgumentType.word())
                    .executes(ctx -> saveNamed(ctx.getSource().method_9207(), StringArgumentType.getString(ctx, "name")) ? 1 : 0)));
            named.then(class_2170.method_9247("equip").then(class_2170.method_9244("name", StringArgumentType.word())
                    .executes(ctx -> equipNamed(ctx.getSource().method_9207(), StringArgumentType.getString(ctx, "name")) ? 1 : 0)));
            named.then(class_2170.method_9247("delete").then(class_2170.method_9244("name", StringArgumentType.word())
                    .executes(ctx -> deleteNamed(ctx.getSource().method_9207(), StringArgumentType.getString(ctx, "name")) ? 1 : 0)));
            named.then(class_2170.method_9247("rename")
                    .then(class_2170.method_9244("oldName", StringArgumentType.word())
                            .then(class_2170.method_9244("newName", StringArgumentType.word())
                                    .executes(ctx -> renameNamed(ctx.getSource().method_9207(), StringArgumentType.getString(ctx, "oldName"), StringArgumentType.getString(ctx, "newName")) ? 1 : 0))));
            named.then(class_2170.method_9247("list").executes(ctx -> listNamed(ctx.getSource().method_9207())));
            dispatcher.register(named);

            // greedyString takes the rest of the input, so custom names may contain spaces; the
            // argument type already limits slot to 1 through 6.
            LiteralArgumentBuilder<class_2168> rename = class_2170.method_9247("pvppresets");
            rename.then(class_2170.method_9247("rename")
                    .then(class_2170.method_9244("slot", IntegerArgumentType.integer(1, 6))
                            .then(class_2170.method_9244("name", StringArgumentType.greedyString())
                                    .executes(ctx -> renameCustom(ctx.getSource().method_9207(), IntegerArgumentType.getInteger(ctx, "slot"), StringArgumentType.getString(ctx, "name"))))));
            dispatcher.register(rename);

            // Only the area subcommands carry this permission requirement. It sits on the "area"
            // literal, since the merge keeps the existing root's requirement and drops this one's.
            // Save, apply, list and rename are open to any player, subject to permissionChecker.
            LiteralArgumentBuilder<class_2168> area = class_2170.method_9247("pvppresets");
            LiteralArgumentBuilder<class_2168> areaRoot = class_2170.method_9247("area")
                    .requires(source -> source.method_75037().hasPermission(new class_12087.class_12089(class_12094.field_63198)));
            // set with no radius uses 32 blocks; an explicit radius must be between 1 and 100,000.
            areaRoot.then(class_2170.method_9247("set")
                    .executes(ctx -> setArea(ctx.getSource(), 32))
                    .then(class_2170.method_9244("radius", IntegerArgumentType.integer(1, 100_000))
                            .executes(ctx -> setArea(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "radius")))));
            areaRoot.then(class_2170.method_9247("clear").executes(ctx -> clearArea(ctx.getSource())));
            area.then(areaRoot);
            dispatcher.register(area);

            LiteralArgumentBuilder<class_2168> areaKit = class_2170.method_9247("pvppresets");
            // Both area literals carry the same requirement, so whichever one the merge keeps, kit
            // stays behind that permission check too.
            LiteralArgumentBuilder<class_2168> kitRoot = class_2170.method_9247("area")
                    .requires(source -> source.method_75037().hasPermission(new class_12087.class_12089(class_12094.field_63198)));
            kitRoot.then(class_2170.method_9247("kit").then(class_2170.method_9244("kit", StringArgumentType.word())
                    .executes(ctx -> setAreaKit(ctx.getSource(), StringArgumentType.getString(ctx, "kit")))));
            areaKit.then(kitRoot);
            dispatcher.register(areaKit);
        });
    }

    private static PresetCategory category(class_3222 player, String id) {
        PresetCategory category = PresetCategory.fromId(id);
        if (category == null) player.method_7353(class_2561.method_43470("Unknown preset category: " + id), false);
        return category;
    }

    /**
     * A null category returns false with no packet, since category() has already messaged the
     * player. Saving captures the whole current inventory and, unlike applying, is not gated by
     * the Config switches, the area, combat or the cooldown.
     */
    public static boolean save(class_3222 player, PresetCategory category) {
        if (category == null) return false;
        if (!permissionChecker.canUse(player, Action.SAVE)) return reject(player, "You do not have permission to save kits");
        PresetState.forPlayer(player).save(player.method_5667(), category, Preset.capture(player.method_31548()));
        ServerPlayNetworking.send(player, new PresetPayloads.ActionResult(true, "✓ Saved " + category.displayName() + " Kit"));
        return true;
    }

    public static boolean saveNamed(class_3222 player, String name) {
        if (name == null || name.isBlank()) return reject(player, "Preset name cannot be empty");
        String trimmed = name.trim();
        // The limit counts the trimmed text, so "  duel  " is checked and stored as "duel", and
        // exactly 24 characters is still accepted.
        if (trimmed.length() > 24) return reject(player, "Preset name is too long");
        if (!permissionChecker.canUse(player, Action.SAVE)) return reject(player, "You do not have permission to save kits");
        PresetState.forPlayer(player).saveNamedPreset(player.method_5667(), trimmed, Preset.capture(player.method_31548()));
        ServerPlayNetworking.send(player, new PresetPayloads.ActionResult(true, "✓ Saved preset: " + trimmed));
        return true;
    }

    /**
     * Has no permission check of its own; validatePresetApplication performs the APPLY check with
     * the area, combat, container and cooldown rules, and only a passing result reaches applyTo.
     */
    public static boolean equipNamed(class_3222 player, String name) {
        if (name == null || name.isBlank()) return reject(player, "Preset name cannot be empty");
        String trimmed = name.trim();
        Preset preset = PresetState.forPlayer(player).getNamedPreset(player.method_5667(), trimmed);
        ValidationResult validation = validatePresetApplication(player, preset, trimmed);
        if (!validation.allowed()) return reject(player, validation.reason());
        preset.applyTo(player.method_31548());
        player.field_7498.method_7623();
        player.field_7512.method_37420();
        ServerPlayNetworking.send(player, new PresetPayloads.ActionResult(true, "✓ Applied preset: " + trimmed));
        return true;
    }

    public static boolean deleteNamed(class_3222 player, String name) {
        if (name == null || name.isBlank()) return reject(player, "Preset name cannot be empty");
        String trimmed = name.trim();
        boolean removed = PresetState.forPlayer(player).deleteNamedPreset(player.method_5667(), trimmed);
        if (!removed) return reject(player, "Preset not found: " + trimmed);
        ServerPlayNetworking.send(player, new PresetPayloads.ActionResult(true, "✓ Deleted preset: " + trimmed));
        return true;
    }

    /**
     * The empty-name check runs before the Config switch, so an empty name gets that message even
     * when renaming is off. A false from PresetState is reported as the old name not being found.
     */
    public static boolean renameNamed(class_3222 player, String oldName, String newName) {
        if (oldName == null || oldName.isBlank() || newName == null || newName.isBlank()) {
            return reject(player, "Preset names cannot be empty");
        }
        String oldTrimmed = oldName.trim();
        String newTrimmed = newName.trim();
        if (!CONFIG.allowNamedPresetRename) return reject(player, "Renaming named presets is disabled on this server");
        boolean renamed = PresetState.forPlayer(player).renameNamedPreset(player.method_5667(), oldTrimmed, newTrimmed);
        if (!renamed) return reject(player, "Preset not found: " + oldTrimmed);
        ServerPlayNetworking.send(player, new PresetPayloads.ActionResult(true, "✓ Renamed preset to: " + newTrimmed));
        return true;
    }

    /**
     * Called from the packet receiver, the command and the kit-area tick. Permission is checked
     * here before the preset lookup and again inside validation.
     */
    public static boolean apply(class_3222 player, PresetCategory category) {
        if (category == null) return false;
        if (!permissionChecker.canUse(player, Action.APPLY)) return reject(player, "You do not have permission to apply kits");
        Preset preset = PresetState.forPlayer(player).get(player.method_5667(), category);
        ValidationResult validation = validatePresetApplication(player, preset, category.displayName());
        if (!validation.allowed()) return reject(player, validation.reason());
        preset.applyTo(player.method_31548());
        player.field_7498.method_7623();
        player.field_7512.method_37420();
        ServerPlayNetworking.send(player, new PresetPayloads.ActionResult(true, "✓ Applied " + category.displayName() + " Kit"));
        return true;
    }

    /**
     * Checks run in a fixed order and the first failure picks the message, so a player both in
     * combat and on cooldown is told about combat. The cooldown is read and stamped last, so an
     * attempt rejected for any other reason does not start a new cooldown.
     */
    private static ValidationResult validatePresetApplication(class_3222 player, Preset preset, String presetLabel) {
        if (!CONFIG.enabled || !CONFIG.allowPresetUsage) return ValidationResult.reject("Preset usage is disabled on this server");
        if (preset == null) return ValidationResult.reject("Preset not found: " + presetLabel);
        if (!permissionChecker.canUse(player, Action.APPLY)) return ValidationResult.reject("You do not have permission to apply kits");
        if (CONFIG.requireKitArea && !PresetState.forPlayer(player).isInsideKitArea(player)) return ValidationResult.reject("You must be inside the kit area");
        if (isInCombat(player) && !CONFIG.allowInCombat) return ValidationResult.reject("You cannot switch kits during combat");
        // When requireOpenInventory is on, the attempt is rejected whenever field_7512 and
        // field_7498 are different objects.
        if (CONFIG.requireOpenInventory && player.field_7512 != player.field_7498) return ValidationResult.reject("Close the open container first");
        if (!isPresetValid(preset)) return ValidationResult.reject("The selected preset is invalid or corrupted");
        // With the default 10 seconds, cooldownMs is 10,000: an apply 5,000 ms after the last one
        // gives 5,000 < 10,000 and is rejected, while one 10,000 ms after passes. A player with no
        // entry is compared against time zero.
        long now = System.currentTimeMillis();
        long last = COOLDOWNS.getOrDefault(player.method_5667(), 0L);
        if (now - last < CONFIG.cooldownMs()) return ValidationResult.reject("On cooldown");
        // The stamp is written here, before the caller calls applyTo, so passing validation is
        // what starts the cooldown.
        COOLDOWNS.put(player.method_5667(), now);
        return ValidationResult.accept();
    }

    /**
     * Rejects a preset whose copied array has the wrong length or holds any null entry, so empty
     * slots must be stored as class_1799 values rather than null.
     */
    private static boolean isPresetValid(Preset preset) {
        if (preset == null) return false;
        class_1799[] stacks = preset.copyStacks();
        // full player inventory: 36 main slots, 4 armor slots and the offhand
        if (stacks.length != Preset.SLOT_COUNT) return false;
        for (class_1799 stack : stacks) {
            if (stack == null) return false;
        }
        return true;
    }

    /**
     * Sends the text as an unsuccessful ActionResult and returns false, so callers can both notify
     * and fail with one return statement.
     */
    private static boolean reject(class_3222 player, String reason) {
        ServerPlayNetworking.send(player, new PresetPayloads.ActionResult(false, reason));
        return false;
    }

    /**
     * With combatLockSeconds at 20, a hit at t ms locks the player until t + 20,000; each later
     * hit moves the deadline forward.
     */
    private static void markCombat(class_3222 player) {
        COMBAT_LOCKS.put(player.method_5667(), System.currentTimeMillis() + CONFIG.combatLockMs());
    }

    /**
     * A missing entry reads as 0, which is never later than the current time, so a player who has
     * never been hit is not in combat.
     */
    private static boolean isInCombat(class_3222 player) {
        return COMBAT_LOCKS.getOrDefault(player.method_5667(), 0L) > System.currentTimeMillis();
    }

    private static int list(class_3222 player) {
        // Categories are listed in ORDERED order under their custom names, and only those with a
        // saved preset are shown. "none" is printed when the player has none.
        String names = PresetCategory.ORDERED.stream()
                .filter(category -> PresetState.forPlayer(player).get(player.method_5667(), category) != null)
                .map(category -> PresetState.forPlayer(player).customName(player.method_5667(), category))
                .reduce((a, b) -> a + ", " + b).orElse("none");
        player.method_7353(class_2561.method_43470("Saved presets: " + names), false);
        return 1;
    }

    private static int listNamed(class_3222 player) {
        List<String> names = PresetState.forPlayer(player).listNamedPresets(player.method_5667());
        // An empty list prints "none" instead of a blank line.
        player.method_7353(class_2561.method_43470("Named presets: " + (names.isEmpty() ? "none" : String.join(", ", names))), false);
        return 1;
    }

    private static int setArea(class_2168 source, int radius) throws CommandSyntaxException {
        class_3222 player = source.method_9207();
        // Any world other than the one the message names is refused with a failure message and
        // result 0; otherwise the area is stored through the caller's PresetState around their
        // method_24515 position.
        if (player.method_51469().method_27983() != class_1937.field_25179) {
            source.method_9213(class_2561.method_43470("Kit areas must be set in the overworld"));
            return 0;
        }
        PresetState.forPlayer(player).setKitArea(player.method_24515(), radius);
        source.method_9226(() -> class_2561.method_43470("Kit area set to " + radius + " blocks around your position"), true);
        return 1;
    }

    private static int clearArea(class_2168 source) throws CommandSyntaxException {
        PresetState.forPlayer(source.method_9207()).clearKitArea();
        source.method_9226(() -> class_2561.method_43470("Kit area cleared"), true);
        return 1;
    }

    private static int setAreaKit(class_2168 source, String id) throws CommandSyntaxException {
        class_3222 player = source.method_9207();
        PresetCategory category = category(player, id);
        if (category == null) return 0;
        PresetState.forPlayer(player).setKitAreaKit(category);
        // Clearing the set re-arms the tick trigger, so every player already standing inside gets
        // the new kit on the next tick instead of only on their next entry.
        AREA_PLAYERS.clear();
        source.method_9226(() -> class_2561.method_43470("Area kit set to " + category.displayName()), true);
        return 1;
    }

    private static int renameCustom(class_3222 player, int slot, String name) {
        // the six custom categories are the last entries of the enum
        PresetCategory category = PresetCategory.values()[PresetCategory.values().length - 6 + (slot - 1)];
        // With N constants, slot 1 picks index N-6 and slot 6 index N-1; if that constant is not
        // custom the command returns 0 without a message.
        if (!category.isCustom()) return 0;
        String trimmed = name.trim();
        // Only trimmed text is checked and stored, so a name of spaces alone fails as empty and
        // the 1 to 24 limit applies after trimming.
        if (trimmed.isEmpty() || trimmed.length() > 24) {
            player.method_7353(class_2561.method_43470("Custom kit names must be 1-24 characters"), false);
            return 0;
        }
        PresetState.forPlayer(player).renameCustom(player.method_5667(), category, trimmed);
        player.method_7353(class_2561.method_43470("Renamed custom kit to " + trimmed), false);
        return 1;
    }

    /**
     * Lets one permission hook decide saving and applying separately; save paths ask for SAVE and
     * every apply path asks for APPLY.
     */
    public enum Action { APPLY, SAVE }

    /**
     * Installed through setPermissionChecker; a false answer makes the action send a denial
     * ActionResult.
     */
    @FunctionalInterface
    public interface PermissionChecker {
        boolean canUse(class_3222 player, Action action);
    }

    /**
     * One shared instance whose public fields are read on every request, so edits take effect on
     * the next call.
     */
    public static final class Config {
        public boolean enabled = true;
        public boolean allowPresetUsage = true;
        public boolean allowInCombat = false;
        public boolean requireKitArea = true;
        public boolean requireOpenInventory = true;
        public int cooldownSeconds = 10;
        public int combatLockSeconds = 20;
        public int maxNamedPresets = 12;
        public boolean saveNamedPresets = true;
        public boolean allowNamedPresetRename = true;
        public boolean allowServerCommandAliases = true;

        /**
         * Multiplying by the long 1000L promotes the arithmetic to long, so large second counts
         * cannot overflow int; 10 seconds gives 10,000 ms.
         */
        public long cooldownMs() { return cooldownSeconds * 1000L; }
        public long combatLockMs() { return combatLockSeconds * 1000L; }
    }

    /**
     * accept carries an empty reason; callers show a reason only for a rejected result.
     */
    public record ValidationResult(boolean allowed, String reason) {
        public static ValidationResult accept() { return new ValidationResult(true, ""); }
        public static ValidationResult reject(String reason) { return new ValidationResult(false, reason); }
    }
}
