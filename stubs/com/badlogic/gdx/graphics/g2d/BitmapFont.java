// Stand-in for libGDX's BitmapFont. Nothing is rendered: draw records the text, its position and
// colour in the batch's record. Every glyph is GLYPH_WIDTH wide at scale 1.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class BitmapFont {
    public static final float GLYPH_WIDTH = 60;

    public static class BitmapFontData {
        public float scaleX = 1, scaleY = 1;

        public void setScale(float scaleX, float scaleY) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }
    }

    public final BitmapFontData data = new BitmapFontData();
    final Color color = new Color(1, 1, 1, 1);

    public BitmapFontData getData() {
        return data;
    }

    public void setColor(Color color) {
        this.color.set(color);
    }

    public void setColor(float r, float g, float b, float a) {
        color.set(r, g, b, a);
    }

    /** The width of the text's longest line. */
    float width(CharSequence text) {
        int longest = 0;
        for (String line : text.toString().split("\n")) {
            longest = Math.max(longest, line.length());
        }
        return longest * GLYPH_WIDTH * data.scaleX;
    }

    /** Draws the text; its lines are recorded as one, joined by spaces. */
    public GlyphLayout draw(Batch batch, CharSequence text, float x, float y) {
        SpriteBatch.record(batch, SpriteBatch.texts, x, y, color + " " + text.toString().replace('\n', ' '));
        return null;
    }

    /** Draws the text centred in targetWidth from x. */
    public GlyphLayout draw(Batch batch, CharSequence text, float x, float y, float targetWidth, boolean wrap) {
        return draw(batch, text, x + (targetWidth - width(text)) / 2, y);
    }
}
