// Stand-in for libGDX's GlyphLayout: the width of a text in the font's fixed glyph width.
package com.badlogic.gdx.graphics.g2d;

public class GlyphLayout {
    public float width;

    public void setText(BitmapFont font, CharSequence text) {
        width = font.width(text);
    }
}
