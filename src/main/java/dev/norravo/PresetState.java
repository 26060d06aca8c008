/*
 * Keeps per-player loadout data in world-saved storage: one Preset per PresetCategory, labels for
 * custom categories, and freely named presets keyed by trimmed name. It also holds one optional
 * kit area, made of a center, a radius and a kit. Each method that changes something then calls
 * method_80, and TYPE ties the store to fromNbt and toNbt, which share a versioned compound
 * layout. forPlayer is the usual way in: it loads the store from the overworld and fills any
 * missing built-in loadout for that player before returning it.
 */
package dev.norravo;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_10741;
import net.minecraft.class_1799;
import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2509;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PresetState extends class_18 {
    /**
     * fromNbt returns an empty state for any other schema value, so raising this makes earlier
     * saves load as empty.
     */
    private static final int SCHEMA_VERSION = 1;

    private final Map<UUID, EnumMap<PresetCategory, Preset>> players = new HashMap<>();
    private final Map<UUID, EnumMap<PresetCategory, String>> customNames = new HashMap<>();
    /**
     * Inner keys are trimmed names and lookups are case-sensitive, although listing sorts without
     * regard to case.
     */
    private final Map<UUID, Map<String, Preset>> namedPresets = new HashMap<>();
    /**
     * Null means no area is set, which isInsideKitArea treats as allowed everywhere.
     */
    private class_2338 kitAreaCenter;
    private int kitAreaRadius;
    private PresetCategory kitAreaKit;

    /**
     * Pairs the id "pvppresets" and the empty constructor with a codec that maps the compound-tag
     * codec through fromNbt and toNbt.
     */
    public static final class_10741<PresetState> TYPE = new class_10741<>(
            "pvppresets", PresetState::new,
            class_2487.field_25128.xmap(PresetState::fromNbt, PresetState::toNbt), null);

    /**
     * Returns null both for an unknown player and for a category never saved.
     */
    public Preset get(UUID player, PresetCategory category) {
        EnumMap<PresetCategory, Preset> loadouts = this.players.get(player);
        return loadouts == null ? null : loadouts.get(category);
    }

    public void save(UUID player, PresetCategory category, Preset preset) {
        this.players.computeIfAbsent(player, ignored -> new EnumMap<>(PresetCategory.class))
                .put(category, preset);
        this.method_80();
    }

    public Map<PresetCategory, Preset> getLoadouts(UUID player) {
        EnumMap<PresetCategory, Preset> source = this.players.get(player);
        // The copy is unmodifiable, so callers cannot change the store through it, but the Preset
        // objects inside are the same ones.
        return source == null ? Map.of() : Map.copyOf(source);
    }

    public void setKitArea(class_2338 center, int radius) {
        this.kitAreaCenter = center.method_10062();
        // A radius of 0 or −5 becomes 1; any assigned kit is left as it was.
        this.kitAreaRadius = Math.max(1, radius);
        this.method_80();
    }

    public void clearKitArea() {
        this.kitAreaCenter = null;
        this.kitAreaRadius = 0;
        this.kitAreaKit = null;
        this.method_80();
    }

    public void setKitAreaKit(PresetCategory category) {
        this.kitAreaKit = category;
        this.method_80();
    }

    public PresetCategory getKitAreaKit() {
        return this.kitAreaKit;
    }

    public boolean isInsideKitArea(class_3222 player) {
        // Parsed as "no center, or (in world field_25179 and within the radius)" because && binds
        // tighter than ||.
        return this.kitAreaCenter == null || player.method_51469().method_27983() == class_1937.field_25179
                && player.method_24515().method_19771(this.kitAreaCenter, this.kitAreaRadius);
    }

    public String customName(UUID player, PresetCategory category) {
        // The default EnumMap is a throwaway and is never stored; with no rename the category's
        // displayName is returned.
        return this.customNames.getOrDefault(player, new EnumMap<>(PresetCategory.class))
                .getOrDefault(category, category.displayName());
    }

    public void renameCustom(UUID player, PresetCategory category, String name) {
        // Non-custom categories return without change and without calling method_80.
        if (!category.isCustom()) return;
        this.customNames.computeIfAbsent(player, ignored -> new EnumMap<>(PresetCategory.class))
                .put(category, name);
        this.method_80();
    }

    public void saveNamedPreset(UUID player, String name, Preset preset) {
        // Null or blank names and null presets are ignored; " Duel " and "Duel" map to one key, so
        // the later save replaces the earlier.
        if (name == null || name.isBlank() || preset == null) return;
        this.namedPresets.computeIfAbsent(player, ignored -> new HashMap<>())
                .put(normalizeName(name), preset);
        this.method_80();
    }

    public Preset getNamedPreset(UUID player, String name) {
        if (name == null || name.isBlank()) return null;
        return this.namedPresets.getOrDefault(player, Map.of()).get(normalizeName(name));
    }

    public boolean deleteNamedPreset(UUID player, String name) {
        if (name == null || name.isBlank()) return false;
        Map<String, Preset> presets = this.namedPresets.get(player);
        if (presets == null) return false;
        // method_80 runs only when something was actually removed.
        boolean removed = presets.remove(normalizeName(name)) != null;
        if (removed) this.method_80();
        return removed;
    }

    public boolean renameNamedPreset(UUID player, String oldName, String newName) {
        if (oldName == null || newName == null || oldName.isBlank() || newName.isBlank()) return false;
        Map<String, Preset> presets = this.namedPresets.get(player);
        if (presets == null) return false;
        String oldKey = normalizeName(oldName);
        String newKey = normalizeName(newName);
        // Removing first makes a rename to the same trimmed name return true with nothing changed;
        // a new name that already exists is overwritten.
        Preset preset = presets.remove(oldKey);
        if (preset == null) return false;
        presets.put(newKey, preset);
        this.method_80();
        return true;
    }

    public List<String> listNamedPresets(UUID player) {
        Map<String, Preset> presets = this.namedPresets.get(player);
        if (presets == null || presets.isEmpty()) return List.of();
        List<String> names = new ArrayList<>(presets.keySet());
        names.sort(String::compareToIgnoreCase);
        return names;
    }

    private static String normalizeName(String name) {
        return name.trim();
    }

    private static PresetState fromNbt(class_2487 tag) {
        PresetState state = new PresetState();
        // A missing schema reads as 0, so untagged data also yields an empty state.
        if (tag.method_68083("schema", 0) != SCHEMA_VERSION) return state;

        class_2487 players = tag.method_10562("players").orElse(new class_2487());
        class_2487 names = tag.method_10562("customNames").orElse(new class_2487());
        class_2487 namedPresets = tag.method_10562("namedPresets").orElse(new class_2487());
        // Area fields are read only when areaEnabled is set; a missing radius becomes 1, and a
        // missing areaKit is still passed to PresetCategory.fromId.
        if (tag.method_68566("areaEnabled", false)) {
            state.kitAreaCenter = new class_2338(tag.method_68083("areaX", 0),
                    tag.method_68083("areaY", 0), tag.method_68083("areaZ", 0));
            state.kitAreaRadius = tag.method_68083("areaRadius", 1);
            state.kitAreaKit = PresetCategory.fromId(tag.method_10558("areaKit").orElse(""));
        }
        // Only UUIDs under "players" are visited, so custom names and named presets load only for
        // players that also have a loadouts entry.
        for (String key : players.method_10541()) {
            // A runtime failure, such as a key that is not a UUID or an entry with no items list,
            // drops the rest of that player; data already loaded for them stays, and other players
            // still load.
            try {
                UUID playerId = UUID.fromString(key);
                class_2487 playerNames = names.method_10562(key).orElse(new class_2487());
                EnumMap<PresetCategory, String> loadedNames = new EnumMap<>(PresetCategory.class);
                for (PresetCategory category : PresetCategory.values()) {
                    playerNames.method_10558(category.id()).ifPresent(name -> loadedNames.put(category, name));
                }
                if (!loadedNames.isEmpty()) state.customNames.put(playerId, loadedNames);
                class_2487 loadouts = players.method_10562(key).orElse(new class_2487());
                for (PresetCategory category : PresetCategory.values()) {
                    class_2487 categoryTag = loadouts.method_10562(category.id()).orElse(null);
                    if (categoryTag == null) continue;
                    class_2499 items = categoryTag.method_10554("items").orElseThrow();
                    // A list whose length differs from Preset.SLOT_COUNT is skipped; a stack that
                    // fails to parse becomes field_8037 so slot positions stay aligned.
                    if (items.size() != Preset.SLOT_COUNT) continue;
                    class_1799[] stacks = new class_1799[Preset.SLOT_COUNT];
                    for (int slot = 0; slot < stacks.length; slot++) {
                        stacks[slot] = class_1799.field_49266
                                .parse(class_2509.field_11560, items.get(slot))
                                .result().orElse(class_1799.field_8037);
                    }
                    // Going through save also calls method_80 once for each entry loaded.
                    state.save(playerId, category, new Preset(stacks));
                }

                class_2487 playerNamedPresets = namedPresets.method_10562(key).orElse(new class_2487());
                for (String presetName : playerNamedPresets.method_10541()) {
                    class_2487 presetTag = playerNamedPresets.method_10562(presetName).orElse(null);
                    if (presetTag == null) continue;
                    class_2499 items = presetTag.method_10554("items").orElseThrow();
                    if (items.size() != Preset.SLOT_COUNT) continue;
                    class_1799[] stacks = new class_1799[Preset.SLOT_COUNT];
                    for (int slot = 0; slot < stacks.length; slot++) {
                        stacks[slot] = class_1799.field_49266
                                .parse(class_2509.field_11560, items.get(slot))
                                .result().orElse(class_1799.field_8037);
                    }
                    // saveNamedPreset trims the key, so stored names that differ only in outer
                    // spaces merge into one.
                    state.saveNamedPreset(playerId, presetName, new Preset(stacks));
                }
            } catch (RuntimeException ignored) {}
        }
        // Marks the loaded state so it is written back on the next save.
        state.method_80();
        return state;
    }

    /**
     * Always writes schema, players, customNames and namedPresets; the area fields are written
     * only when a center is set, and areaKit only when a kit is assigned.
     */
    private class_2487 toNbt() {
        class_2487 root = new class_2487();
        root.method_10569("schema", SCHEMA_VERSION);

        class_2487 playersTag = new class_2487();
        for (var playerEntry : this.players.entrySet()) {
            class_2487 loadoutsTag = new class_2487();
            for (var categoryEntry : playerEntry.getValue().entrySet()) {
                class_2487 categoryTag = new class_2487();
                class_2499 items = new class_2499();
                for (class_1799 stack : categoryEntry.getValue().copyStacks()) {
                    class_1799.field_49266.encodeStart(class_2509.field_11560, stack)
                            .result().ifPresent(items::add);
                }
                categoryTag.method_10566("items", items);
                loadoutsTag.method_10566(categoryEntry.getKey().id(), categoryTag);
            }
            playersTag.method_10566(playerEntry.getKey().toString(), loadoutsTag);
        }
        root.method_10566("players", playersTag);
        class_2487 namesTag = new class_2487();
        for (var playerEntry : this.customNames.entrySet()) {
            class_2487 playerNames = new class_2487();
            playerEntry.getValue().forEach((category, name) -> playerNames.method_10582(category.id(), name));
            namesTag.method_10566(playerEntry.getKey().toString(), playerNames);
        }
        root.method_10566("customNames", namesTag);

        class_2487 namedTag = new class_2487();
        for (var playerEntry : this.namedPresets.entrySet()) {
            class_2487 playerNamed = new class_2487();
            playerEntry.getValue().forEach((name, preset) -> {
                class_2487 container = new class_2487();
                class_2499 items = new class_2499();
                for (class_1799 stack : preset.copyStacks()) {
                    class_1799.field_49266.encodeStart(class_2509.field_11560, stack).result().ifPresent(items::add);
                }
                container.method_10566("items", items);
                playerNamed.method_10566(name, container);
            });
            namedTag.method_10566(playerEntry.getKey().toString(), playerNamed);
        }
        root.method_10566("namedPresets", namedTag);
        if (this.kitAreaCenter != null) {
            // This flag is what fromNbt checks before reading any area field.
            root.method_10556("areaEnabled", true);
            root.method_10569("areaX", this.kitAreaCenter.method_10263());
            root.method_10569("areaY", this.kitAreaCenter.method_10264());
            root.method_10569("areaZ", this.kitAreaCenter.method_10260());
            root.method_10569("areaRadius", this.kitAreaRadius);
            if (this.kitAreaKit != null) root.method_10582("areaKit", this.kitAreaKit.id());
        }
        return root;
    }

    public static PresetState forPlayer(class_3222 player) {
        // The store always comes from the overworld, whatever world the player is in, so all
        // worlds share it.
        class_3218 overworld = player.method_51469().method_8503().method_30002();
        PresetState state = overworld.method_17983().method_17924(TYPE);
        // Each of the seven built-in categories this player lacks is seeded from its Preset
        // factory with overworld.method_30349(); existing loadouts are never replaced.
        if (state.get(player.method_5667(), PresetCategory.VANILLA) == null) {
            state.save(player.method_5667(), PresetCategory.VANILLA, Preset.vanilla(overworld.method_30349()));
        }
        if (state.get(player.method_5667(), PresetCategory.UHC) == null) {
            state.save(player.method_5667(), PresetCategory.UHC, Preset.uhc(overworld.method_30349()));
        }
        if (state.get(player.method_5667(), PresetCategory.POT) == null) {
            state.save(player.method_5667(), PresetCategory.POT, Preset.pot(overworld.method_30349()));
        }
        if (state.get(player.method_5667(), PresetCategory.SPEAR) == null) {
            state.save(player.method_5667(), PresetCategory.SPEAR, Preset.spear(overworld.method_30349()));
        }
        if (state.get(player.method_5667(), PresetCategory.SWORD) == null) {
            state.save(player.method_5667(), PresetCategory.SWORD, Preset.sword(overworld.method_30349()));
        }
        if (state.get(player.method_5667(), PresetCategory.AXE) == null) {
            state.save(player.method_5667(), PresetCategory.AXE, Preset.axe(overworld.method_30349()));
        }
        if (state.get(player.method_5667(), PresetCategory.MACE) == null) {
            state.save(player.method_5667(), PresetCategory.MACE, Preset.mace(overworld.method_30349()));
        }
        return state;
    }
}
