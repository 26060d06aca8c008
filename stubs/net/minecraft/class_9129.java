// Stand-in for Minecraft's RegistryByteBuf: the bytes of one packet, written and then read back.
package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class class_9129 {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private ByteBuffer reading;

    /** A string is its UTF-8 length as an int, then its bytes. */
    public class_9129 method_10814(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        written.writeBytes(ByteBuffer.allocate(4).putInt(bytes.length).array());
        written.writeBytes(bytes);
        return this;
    }

    /**
     * Any length is read here, unlike Minecraft's 32767-character limit.
     */
    public String method_19772() {
        byte[] bytes = new byte[reading().getInt()];
        reading().get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public void writeBoolean(boolean value) { written.write(value ? 1 : 0); }

    public boolean readBoolean() { return reading().get() != 0; }

    private ByteBuffer reading() {
        if (reading == null) reading = ByteBuffer.wrap(written.toByteArray());
        return reading;
    }
}
