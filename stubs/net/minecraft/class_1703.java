// Stand-in for Minecraft's ScreenHandler: the container a player has open. The client here keeps no
// copy of the slots, so there is nothing to send it.
package net.minecraft;

public class class_1703 {
    public void method_7623() { }

    public void method_37420() { }
}
