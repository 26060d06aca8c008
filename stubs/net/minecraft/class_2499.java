// Stand-in for Minecraft's NbtList: an ordered list of NBT elements.
package net.minecraft;

import java.util.ArrayList;

public final class class_2499 extends ArrayList<class_2520> implements class_2520 {
}
