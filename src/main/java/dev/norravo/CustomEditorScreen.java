package dev.norravo;

import net.minecraft.class_1657;
import net.minecraft.class_490;

/**
 * Editor screen bound to one preset category; closing it saves that category before the normal
 * close runs.
 */
public final class CustomEditorScreen extends class_490 {
	private final PresetCategory category;

	public CustomEditorScreen(class_1657 player, PresetCategory category) {
		super(player);
		this.category = category;
	}

	@Override
	public void method_25419() {
		// Save the edited inventory into the custom category before the screen closes.
		PvpPresetsClient.save(category);
		super.method_25419();
	}
}
