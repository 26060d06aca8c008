// Stand-in for Minecraft's TextRenderer: a font of about the game's size, measured as it is drawn.
package net.minecraft;

import java.awt.Font;
import java.awt.font.FontRenderContext;

public final class class_327 {
    final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 9);

    public int method_27525(class_2561 text) {
        return (int) Math.ceil(font.getStringBounds(text.getString(), new FontRenderContext(null, false, false)).getWidth());
    }
}
