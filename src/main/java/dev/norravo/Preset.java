/*
 * Holds a fixed-length array of 41 stacks laid out in one player-inventory index scheme, and
 * builds such arrays in three ways. capture reads the array from an inventory. The static builders
 * fill it from item constants, with enchantments resolved against the registries they are given.
 * The constructor accepts any 41-entry array. Builders start from slots holding
 * class_1799.field_8037 and set only the slots they use. Every path ends in the constructor, which
 * checks the length and stores its own array; copyStacks and applyTo hand that content back out,
 * and applyTo writes it into an inventory slot by slot.
 */
package dev.norravo;

import java.util.Arrays;

import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

public final class Preset {
	/**
	 * 41 is 36 main slots plus 4 armor plus 1 offhand, the same index ranges that capture and
	 * applyTo walk.
	 */
	public static final int SLOT_COUNT = 41;

	/**
	 * Only the constructor assigns this array, and outside it only copyStacks reads the array out,
	 * so no caller ever holds a reference to it.
	 */
	private final class_1799[] stacks;

	/**
	 * Throws IllegalArgumentException unless there are exactly 41 entries; a null array fails with
	 * NullPointerException on the length read, and a null entry fails when method_7972 is called
	 * on it. The stored array comes from toArray, so later writes to the caller's array do not
	 * reach this preset.
	 */
	public Preset(class_1799[] stacks) {
		if (stacks.length != SLOT_COUNT) throw new IllegalArgumentException("A preset needs 41 slots");
		this.stacks = Arrays.stream(stacks).map(class_1799::method_7972).toArray(class_1799[]::new);
	}

	/**
	 * Reads indices 0 to 40 through method_5438 in the three ranges, passing each through
	 * method_7972, and the constructor then maps them once more.
	 */
	public static Preset capture(class_1661 inventory) {
		class_1799[] stacks = new class_1799[SLOT_COUNT];
		// Slots 0-35 are the main inventory, 36-39 the armor and 40 the offhand.
		for (int i = 0; i < 36; i++) stacks[i] = inventory.method_5438(i).method_7972();
		for (int i = 0; i < 4; i++) stacks[36 + i] = inventory.method_5438(36 + i).method_7972();
		stacks[40] = inventory.method_5438(40).method_7972();
		return new Preset(stacks);
	}

	/**
	 * Every one of the 41 slots is assigned below, so the initial fill only serves as a starting
	 * value; the code groups main slots by index as 9-17, 18-26, 27-35, then 0-8.
	 */
	public static Preset vanilla(class_7225.class_7874 registries) {
		var stacks = new class_1799[SLOT_COUNT];
		Arrays.fill(stacks, class_1799.field_8037);
		// All enchantments in this preset resolve against the registries object the caller passes
		// in, through this lookup keyed by class_7924.field_41265; the other builders do the same.
		var enchantments = registries.method_46762(class_7924.field_41265);
		// Each enchanted call yields one item carrying the listed levels; here slot 39 gets
		// class_1802.field_22027 with field_9111 at 4, field_9119 at 3 and field_9101 at 1.
		stacks[39] = enchanted(class_1802.field_22027, enchantments, enchantment(class_1893.field_9111, 4), enchantment(class_1893.field_9119, 3), enchantment(class_1893.field_9101, 1));
		stacks[38] = enchanted(class_1802.field_22028, enchantments, enchantment(class_1893.field_9111, 4), enchantment(class_1893.field_9119, 3), enchantment(class_1893.field_9101, 1));
		stacks[37] = enchanted(class_1802.field_22029, enchantments, enchantment(class_1893.field_9107, 4), enchantment(class_1893.field_9119, 3), enchantment(class_1893.field_38223, 3), enchantment(class_1893.field_9101, 1));
		stacks[36] = enchanted(class_1802.field_22030, enchantments, enchantment(class_1893.field_9111, 4), enchantment(class_1893.field_9129, 4), enchantment(class_1893.field_9119, 3), enchantment(class_1893.field_9101, 1));
		stacks[40] = stack(class_1802.field_8288, 1);

		stacks[9] = stack(class_1802.field_8634, 16); stacks[10] = stack(class_1802.field_8287, 64);
		// Indices 11 through 16 inclusive, so six single stacks of the same item that also fills
		// the offhand.
		for (int slot = 11; slot <= 16; slot++) stacks[slot] = stack(class_1802.field_8288, 1);
		stacks[17] = enchanted(class_1802.field_8399, enchantments, enchantment(class_1893.field_9108, 1), enchantment(class_1893.field_9119, 3), enchantment(class_1893.field_9098, 3));
		stacks[18] = stack(class_1802.field_8634, 16); stacks[19] = stack(class_1802.field_8287, 64); stacks[20] = stack(class_1802.field_8287, 64);
		for (int slot = 21; slot <= 25; slot++) stacks[slot] = stack(class_1802.field_8288, 1);
		// One stack carrying a fixed potion handle, with its count then set to 64.
		stacks[26] = tippedArrow(64);
		stacks[27] = stack(class_1802.field_8634, 16); stacks[28] = stack(class_1802.field_8281, 64); stacks[29] = stack(class_1802.field_8301, 64);
		for (int slot = 30; slot <= 33; slot++) stacks[slot] = stack(class_1802.field_8288, 1);
		stacks[34] = enchanted(class_1802.field_8255, enchantments, enchantment(class_1893.field_9119, 3), enchantment(class_1893.field_9101, 1));
		stacks[35] = enchanted(class_1802.field_22025, enchantments, enchantment(class_1893.field_9118, 5), enchantment(class_1893.field_9119, 3));

		stacks[0] = enchanted(class_1802.field_22022, enchantments, enchantment(class_1893.field_9118, 5), enchantment(class_1893.field_9121, 2), enchantment(class_1893.field_9124, 2), enchantment(class_1893.field_9101, 1), enchantment(class_1893.field_9119, 3));
		stacks[1] = stack(class_1802.field_8281, 64); stacks[2] = stack(class_1802.field_8301, 64); stacks[3] = stack(class_1802.field_8634, 16);
		stacks[4] = stack(class_1802.field_8463, 64); stacks[5] = stack(class_1802.field_8288, 1);
		stacks[6] = enchanted(class_1802.field_22024, enchantments, enchantment(class_1893.field_9131, 5), enchantment(class_1893.field_9101, 1), enchantment(class_1893.field_9119, 3), enchantment(class_1893.field_9130, 3));
		stacks[7] = stack(class_1802.field_23141, 64); stacks[8] = stack(class_1802.field_8801, 64);
		return new Preset(stacks);
	}

	/**
	 * Fills armor slots 36-39 with two enchantment levels each, six of field_8463 in the offhand,
	 * and single items in hotbar slots 0-2; every other main slot keeps the empty fill.
	 */
	public static Preset spear(class_7225.class_7874 registries) {
		var stacks = emptyStacks();
		var enchantments = registries.method_46762(class_7924.field_41265);

		for (int slot = 36; slot <= 39; slot++) stacks[slot] = enchanted(class_1802.field_8058, enchantments, enchantment(class_1893.field_9111, 2), enchantment(class_1893.field_9119, 3));
		stacks[36] = enchanted(class_1802.field_8285, enchantments, enchantment(class_1893.field_9111, 2), enchantment(class_1893.field_9119, 3));
		stacks[37] = enchanted(class_1802.field_8348, enchantments, enchantment(class_1893.field_9111, 2), enchantment(class_1893.field_9119, 3));
		stacks[38] = enchanted(class_1802.field_8058, enchantments, enchantment(class_1893.field_9111, 2), enchantment(class_1893.field_9119, 3));
		stacks[39] = enchanted(class_1802.field_8805, enchantments, enchantment(class_1893.field_9111, 2), enchantment(class_1893.field_9119, 3));
		stacks[40] = stack(class_1802.field_8463, 6);
		stacks[0] = stack(class_1802.field_8802, 1); stacks[1] = stack(class_1802.field_63389, 1); stacks[2] = stack(class_1802.field_8556, 1);
		return new Preset(stacks);
	}

	/**
	 * Same armor items as spear but with field_9111 at 4; among the main slots only slot 0 is
	 * filled, and the offhand stays at the empty fill.
	 */
	public static Preset sword(class_7225.class_7874 registries) {
		var stacks = emptyStacks();
		var enchantments = registries.method_46762(class_7924.field_41265);
		for (int slot = 36; slot <= 39; slot++) stacks[slot] = enchanted(class_1802.field_8058, enchantments, enchantment(class_1893.field_9111, 4), enchantment(class_1893.field_9119, 3));
		stacks[36] = enchanted(class_1802.field_8285, enchantments, enchantment(class_1893.field_9111, 4), enchantment(class_1893.field_9119, 3));
		stacks[37] = enchanted(class_1802.field_8348, enchantments, enchantment(class_1893.field_9111, 4), enchantment(class_1893.field_9119, 3));
		stacks[38] = enchanted(class_1802.field_8058, enchantments, enchantment(class_1893.field_9111, 4), enchantment(class_1893.field_9119, 3));
		stacks[39] = enchanted(class_1802.field_8805, enchantments, enchantment(class_1893.field_9111, 4), enchantment(class_1893.field_9119, 3));
		stacks[0] = enchanted(class_1802.field_8802, enchantments, enchantment(class_1893.field_9119, 3));
		return new Preset(stacks);
	}

	/**
	 * Reuses the whole sword array through copyStacks, which returns a new array, so the writes
	 * below leave the sword preset untouched. Calling enchanted with no levels builds the
	 * component from class_9304.field_49385 alone. Slot 1 gets field_8802 as a plain stack,
	 * without the level it carries in sword's slot 0.
	 */
	public static Preset axe(class_7225.class_7874 registries) {
		var stacks = sword(registries).copyStacks();
		var enchantments = registries.method_46762(class_7924.field_41265);
		stacks[0] = enchanted(class_1802.field_8556, enchantments); stacks[1] = stack(class_1802.field_8802, 1);
		stacks[40] = enchanted(class_1802.field_8255, enchantments);
		return new Preset(stacks);
	}

	public static Preset mace(class_7225.class_7874 registries) {
		var stacks = emptyStacks();
		var enchantments = registries.method_46762(class_7924.field_41265);
		for (int slot = 36; slot <= 39; slot++) stacks[slot] = enchanted(class_1802.field_22028, enchantments, enchantment(class_1893.field_9119, 3));
		stacks[36] = enchanted(class_1802.field_22030, enchantments, enchantment(class_1893.field_9119, 3));
		stacks[37] = enchanted(class_1802.field_22029, enchantments, enchantment(class_1893.field_9119, 3));
		stacks[38] = enchanted(class_1802.field_22028, enchantments, enchantment(class_1893.field_9119, 3));
		stacks[39] = enchanted(class_1802.field_22027, enchantments, enchantment(class_1893.field_9119, 3));
		stacks[40] = stack(class_1802.field_8288, 1);

		stacks[9] = stack(class_1802.field_49098, 64);
		// The main grid is mostly potion stacks: 8 of class_1847.field_8993 at 10-17, 7 of
		// field_8966 at 19-25, then 4 more field_8993 at 28-31 and 3 field_8966 at 32-34.
		for (int slot = 10; slot <= 17; slot++) stacks[slot] = potion(class_1802.field_8436, 1, class_1847.field_8993);
		stacks[18] = stack(class_1802.field_8634, 16);
		for (int slot = 19; slot <= 25; slot++) stacks[slot] = potion(class_1802.field_8436, 1, class_1847.field_8966);
		stacks[26] = stack(class_1802.field_8463, 64); stacks[27] = stack(class_1802.field_8634, 16);
		for (int slot = 28; slot <= 31; slot++) stacks[slot] = potion(class_1802.field_8436, 1, class_1847.field_8993);
		for (int slot = 32; slot <= 34; slot++) stacks[slot] = potion(class_1802.field_8436, 1, class_1847.field_8966);
		stacks[35] = stack(class_1802.field_8288, 1);

		stacks[0] = enchanted(class_1802.field_22022, enchantments, enchantment(class_1893.field_9118, 5), enchantment(class_1893.field_9119, 3));
		stacks[1] = enchanted(class_1802.field_22025, enchantments, enchantment(class_1893.field_9118, 5), enchantment(class_1893.field_9119, 3));
		stacks[2] = stack(class_1802.field_8634, 15); stacks[3] = stack(class_1802.field_8463, 64); stacks[4] = stack(class_1802.field_49098, 64);
		stacks[5] = stack(class_1802.field_8833, 1);
		stacks[6] = enchanted(class_1802.field_49814, enchantments, enchantment(class_1893.field_50158, 4), enchantment(class_1893.field_9101, 1), enchantment(class_1893.field_9119, 3), enchantment(class_1893.field_50157, 1));
		stacks[7] = enchanted(class_1802.field_49814, enchantments, enchantment(class_1893.field_50159, 2), enchantment(class_1893.field_9119, 3), enchantment(class_1893.field_9101, 1));
		stacks[8] = enchanted(class_1802.field_8255, enchantments, enchantment(class_1893.field_9119, 3), enchantment(class_1893.field_9101, 1));
		return new Preset(stacks);
	}

	public static Preset uhc(class_7225.class_7874 registries) {
		var stacks = emptyStacks();
		var enchantments = registries.method_46762(class_7924.field_41265);
		stacks[39] = enchanted(class_1802.field_8805, enchantments, enchantment(class_1893.field_9111, 3));
		stacks[38] = enchanted(class_1802.field_8058, enchantments, enchantment(class_1893.field_9111, 3));
		stacks[37] = enchanted(class_1802.field_8348, enchantments, enchantment(class_1893.field_9111, 2));
		stacks[36] = enchanted(class_1802.field_8285, enchantments, enchantment(class_1893.field_9111, 3));
		stacks[40] = enchanted(class_1802.field_8255, enchantments, enchantment(class_1893.field_9119, 3));
		stacks[0] = enchanted(class_1802.field_8802, enchantments, enchantment(class_1893.field_9118, 4));
		stacks[1] = enchanted(class_1802.field_8556, enchantments, enchantment(class_1893.field_9118, 1));
		stacks[7] = enchanted(class_1802.field_8102, enchantments, enchantment(class_1893.field_9103, 1));
		stacks[8] = enchanted(class_1802.field_8399, enchantments, enchantment(class_1893.field_9132, 1));
		stacks[6] = enchanted(class_1802.field_8377, enchantments, enchantment(class_1893.field_9131, 3), enchantment(class_1893.field_9119, 3));
		stacks[9] = stack(class_1802.field_8107, 16);
		stacks[12] = stack(class_1802.field_8705, 1);
		// This copy is taken before slot 6 is reassigned further down, so slot 14 keeps the
		// enchanted item while slot 6 ends up holding eight of field_8786.
		stacks[14] = stacks[6].method_7972();
		stacks[21] = stack(class_1802.field_8705, 1);
		stacks[30] = stack(class_1802.field_8705, 1); stacks[31] = stack(class_1802.field_8187, 1);
		stacks[32] = stack(class_1802.field_20412, 64); stacks[33] = stack(class_1802.field_8118, 64); stacks[34] = stack(class_1802.field_8118, 64);
		stacks[2] = stack(class_1802.field_8463, 13); stacks[3] = stack(class_1802.field_8705, 1); stacks[4] = stack(class_1802.field_8187, 1);
		stacks[5] = stack(class_1802.field_20412, 64); stacks[6] = stack(class_1802.field_8786, 8);
		stacks[7] = enchanted(class_1802.field_8102, enchantments, enchantment(class_1893.field_9103, 1));
		stacks[8] = enchanted(class_1802.field_8399, enchantments, enchantment(class_1893.field_9132, 1));
		return new Preset(stacks);
	}

	public static Preset pot(class_7225.class_7874 registries) {
		var stacks = emptyStacks();
		var enchantments = registries.method_46762(class_7924.field_41265);
		stacks[39] = enchanted(class_1802.field_8805, enchantments, enchantment(class_1893.field_9111, 4), enchantment(class_1893.field_9119, 3));
		stacks[38] = enchanted(class_1802.field_8058, enchantments, enchantment(class_1893.field_9111, 4), enchantment(class_1893.field_9119, 3));
		stacks[37] = enchanted(class_1802.field_8348, enchantments, enchantment(class_1893.field_9111, 4), enchantment(class_1893.field_9119, 3));
		stacks[36] = enchanted(class_1802.field_8285, enchantments, enchantment(class_1893.field_9111, 4), enchantment(class_1893.field_9119, 3));
		// The offhand gets 16 of field_8071, while slot 0 takes the only enchanted weapon.
		stacks[40] = stack(class_1802.field_8071, 16);
		stacks[0] = enchanted(class_1802.field_8802, enchantments, enchantment(class_1893.field_9118, 5), enchantment(class_1893.field_9119, 3));

		// Each nine-slot group repeats one pattern: six field_8980 potions, then field_9003,
		// field_8966 and field_8993 once each. The hotbar follows it too, but because slot 0 is
		// taken it holds only five field_8980 at slots 1-5.
		for (int slot = 9; slot <= 14; slot++) stacks[slot] = potion(class_1802.field_8436, 1, class_1847.field_8980);
		stacks[15] = potion(class_1802.field_8436, 1, class_1847.field_9003);
		stacks[16] = potion(class_1802.field_8436, 1, class_1847.field_8966);
		stacks[17] = potion(class_1802.field_8436, 1, class_1847.field_8993);
		for (int slot = 18; slot <= 23; slot++) stacks[slot] = potion(class_1802.field_8436, 1, class_1847.field_8980);
		stacks[24] = potion(class_1802.field_8436, 1, class_1847.field_9003);
		stacks[25] = potion(class_1802.field_8436, 1, class_1847.field_8966);
		stacks[26] = potion(class_1802.field_8436, 1, class_1847.field_8993);
		for (int slot = 27; slot <= 32; slot++) stacks[slot] = potion(class_1802.field_8436, 1, class_1847.field_8980);
		stacks[33] = potion(class_1802.field_8436, 1, class_1847.field_9003);
		stacks[34] = potion(class_1802.field_8436, 1, class_1847.field_8966);
		stacks[35] = potion(class_1802.field_8436, 1, class_1847.field_8993);
		for (int slot = 1; slot <= 5; slot++) stacks[slot] = potion(class_1802.field_8436, 1, class_1847.field_8980);
		stacks[6] = potion(class_1802.field_8436, 1, class_1847.field_9003);
		stacks[7] = potion(class_1802.field_8436, 1, class_1847.field_8966);
		stacks[8] = potion(class_1802.field_8436, 1, class_1847.field_8993);
		return new Preset(stacks);
	}

	/**
	 * Returns a new 41-entry array in which each slot refers to class_1799.field_8037; the
	 * builders overwrite only the slots they need.
	 */
	private static class_1799[] emptyStacks() {
		var stacks = new class_1799[SLOT_COUNT];
		Arrays.fill(stacks, class_1799.field_8037);
		return stacks;
	}

	private static class_1799 stack(class_1792 item, int count) { return new class_1799(item, count); }

	/**
	 * method_57400 builds the stack from field_8087 and the field_8974 potion handle; method_7939
	 * then sets the count, since that call takes no count.
	 */
	private static class_1799 tippedArrow(int count) {
		var stack = class_1844.method_57400(class_1802.field_8087, class_1847.field_8974);
		stack.method_7939(count);
		return stack;
	}

	private static class_1799 potion(class_1792 item, int count, class_6880<class_1842> potion) {
		return class_1844.method_57400(item, potion);
	}

	private static EnchantmentLevel enchantment(class_5321<class_1887> key, int level) { return new EnchantmentLevel(key, level); }

	/**
	 * Builds a count-1 stack and starts a builder from class_9304.field_49385. It adds each
	 * EnchantmentLevel in argument order by resolving its key with registry.method_46747, then
	 * stores the built value on the stack under class_9334.field_49633. For example,
	 * enchantment(field_9119, 3) then enchantment(field_9101, 1) makes two method_57547 calls, the
	 * first with level 3 and the second with level 1.
	 */
	private static class_1799 enchanted(class_1792 item, class_7225.class_7226<class_1887> registry, EnchantmentLevel... levels) {
		var stack = stack(item, 1);
		var builder = new class_9304.class_9305(class_9304.field_49385);
		for (var level : levels) builder.method_57547(registry.method_46747(level.key()), level.level());
		stack.method_57379(class_9334.field_49633, builder.method_57549());
		return stack;
	}

	/**
	 * Pairs a registry key with a level so that enchanted can take any number of them as varargs.
	 */
	private record EnchantmentLevel(class_5321<class_1887> key, int level) { }

	/**
	 * Returns a new array on each call, with each entry passed through method_7972; writing into
	 * it, as axe does, leaves this preset's array as it was.
	 */
	public class_1799[] copyStacks() { return Arrays.stream(stacks).map(class_1799::method_7972).toArray(class_1799[]::new); }

	/**
	 * Takes its entries from copyStacks rather than the stored array, writes all 41 in the same
	 * index ranges as capture, and calls method_5431 once after the last write.
	 */
	public void applyTo(class_1661 inventory) {
		var next = copyStacks();
		for (int i = 0; i < 36; i++) inventory.method_5447(i, next[i]);
		for (int i = 0; i < 4; i++) inventory.method_5447(36 + i, next[36 + i]);
		inventory.method_5447(40, next[40]);
		inventory.method_5431();
	}
}
