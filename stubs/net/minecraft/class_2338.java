// Stand-in for Minecraft's BlockPos: an immutable block position.
package net.minecraft;

public final class class_2338 {
    private final int x;
    private final int y;
    private final int z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_2338 method_10062() { return this; }

    /** Whether {@code pos} is closer than {@code distance}. */
    public boolean method_19771(class_2338 pos, double distance) {
        double dx = x - pos.x, dy = y - pos.y, dz = z - pos.z;
        return dx * dx + dy * dy + dz * dz < distance * distance;
    }

    public int method_10263() { return x; }

    public int method_10264() { return y; }

    public int method_10260() { return z; }

    @Override public String toString() { return x + " " + y + " " + z; }
}
