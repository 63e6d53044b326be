// Stand-in of Minecraft's entity, not the game: a position and a facing.
package net.minecraft;

/**
 * Bare coordinate fields; Minecraft's entity also updates its bounding box when moved.
 */
public class class_1297 {
    public double x, y, z;
    public float yaw, pitch;

    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
}
