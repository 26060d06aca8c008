// Stand-in for Minecraft's ServerPlayerEntity: a player on the server, in a world at a block position.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3218 world;
    public class_2338 pos;
    /** Whether the player is an op, who holds the game-master permission level. */
    public boolean op;

    public class_3222(String name, class_3218 world, class_2338 pos) {
        super(name);
        this.world = world;
        this.pos = pos;
    }

    public class_3218 method_51469() { return world; }

    public class_2338 method_24515() { return pos; }
}
