/*
 * Defines three payload records, each tied by method_56479 to an ID from PvpPresetsMod.id and
 * carrying a CODEC for its fields. RequestApply and RequestSave reuse PresetCategory.PACKET_CODEC,
 * so each sends only the category's id string.
 */
package dev.norravo;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public final class PresetPayloads {
	public record RequestApply(PresetCategory category) implements class_8710 {
		public static final class_8710.class_9154<RequestApply> ID = new class_8710.class_9154<>(PvpPresetsMod.id("apply"));
		/**
		 * method_56432 wraps the category codec, building a record from the category on decode and
		 * reading category() on encode.
		 */
		public static final class_9139<class_9129, RequestApply> CODEC = PresetCategory.PACKET_CODEC.method_56432(RequestApply::new, RequestApply::category);
		@Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
	}

	public record RequestSave(PresetCategory category) implements class_8710 {
		public static final class_8710.class_9154<RequestSave> ID = new class_8710.class_9154<>(PvpPresetsMod.id("save"));
		public static final class_9139<class_9129, RequestSave> CODEC = PresetCategory.PACKET_CODEC.method_56432(RequestSave::new, RequestSave::category);
		@Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
	}

	public record ActionResult(boolean success, String reason) implements class_8710 {
		public static final class_8710.class_9154<ActionResult> ID = new class_8710.class_9154<>(PvpPresetsMod.id("result"));
		/**
		 * Fields are encoded in order, success then reason, and decoded back through the record
		 * constructor.
		 */
		public static final class_9139<class_9129, ActionResult> CODEC = class_9139.method_56435(
				class_9135.field_48547, ActionResult::success, class_9135.field_48554, ActionResult::reason, ActionResult::new);
		@Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
	}

	/**
	 * Private, so the class serves only as a holder for the records.
	 */
	private PresetPayloads() { }
}
