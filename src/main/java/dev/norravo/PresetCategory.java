/*
 * Lists thirteen preset categories, each with a lower-case string id and a display name; the id is
 * what PACKET_CODEC writes and what fromId maps back to a constant.
 */
package dev.norravo;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_9129;
import net.minecraft.class_9139;

public enum PresetCategory {
	VANILLA("vanilla", "Vanilla"), UHC("uhc", "UHC"), POT("pot", "Pot"), SPEAR("spear", "Spear"), SWORD("sword", "Sword"), AXE("axe", "Axe"), MACE("mace", "Mace"),
	CUSTOM("custom", "Custom 1"), CUSTOM_2("custom_2", "Custom 2"), CUSTOM_3("custom_3", "Custom 3"), CUSTOM_4("custom_4", "Custom 4"),
	CUSTOM_5("custom_5", "Custom 5"), CUSTOM_6("custom_6", "Custom 6");

	/**
	 * Follows declaration order.
	 */
	public static final List<PresetCategory> ORDERED = List.of(values());
	// Categories are sent as their string id.
	public static final class_9139<class_9129, PresetCategory> PACKET_CODEC = class_9139.method_56438(
			(category, buffer) -> buffer.method_10814(category.id),
			buffer -> fromId(buffer.method_19772()));

	private final String id;
	private final String displayName;

	PresetCategory(String id, String displayName) { this.id = id; this.displayName = displayName; }

	public String id() { return id; }

	public String displayName() { return displayName; }

	/**
	 * True for the six constants whose enum name begins with CUSTOM.
	 */
	public boolean isCustom() { return name().startsWith("CUSTOM"); }

	public static PresetCategory fromId(String id) {
		// The input is lower-cased with Locale.ROOT, so UHC finds uhc; an unknown id gives null,
		// which PACKET_CODEC then returns as the decoded value.
		for (var category : values()) if (category.id.equals(id.toLowerCase(Locale.ROOT))) return category;
		return null;
	}
}
