// Stand-in for Minecraft's ServerPlayNetworkHandler: the connection of one player on the server.
package net.minecraft;

public class class_3244 {
    public class_3222 field_14140;

    public class_3244(class_3222 player) { field_14140 = player; }
}
