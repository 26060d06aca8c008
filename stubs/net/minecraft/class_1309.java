// Stand-in for Minecraft's LivingEntity: the entity that takes damage in damage events.
package net.minecraft;

public abstract class class_1309 {
}
