// Stand-in for libGDX's BitmapFontCache: a text laid out once and drawn many times. pageVertices
// holds the glyph vertices (5 floats each, the colour at offset 2) and idx how many floats each page
// uses.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class BitmapFontCache {
    private final BitmapFont font;
    public final Color color = new Color(1, 1, 1, 1);
    public float[][] pageVertices = {new float[0]};
    public int[] idx = {0};
    private CharSequence text = "";
    private float x, y;

    public BitmapFontCache(BitmapFont font) {
        this.font = font;
    }

    public void clear() {
        text = "";
        idx[0] = 0;
    }

    /** Lays out the first end characters, aligned in targetWidth from x (1 centres). */
    public void setText(CharSequence text, float x, float y, int end, float targetWidth, int halign, boolean wrap) {
        this.text = text.subSequence(0, end).toString();
        final float width = font.width(this.text);
        this.x = halign == 1 ? x + (targetWidth - width) / 2 : x;
        this.y = y;
        pageVertices = new float[][] {new float[end * 20]};
        idx = new int[] {end * 20};
    }

    /** Sets the colour of the glyphs from start to end, end excluded. */
    public void setColors(Color color, int start, int end) {
        final float bits = Float.intBitsToFloat((int) (255 * color.a) << 24 | (int) (255 * color.b) << 16
                | (int) (255 * color.g) << 8 | (int) (255 * color.r));
        for (int index = start * 20 + 2; index < end * 20 && index < idx[0]; index += 5) {
            pageVertices[0][index] = bits;
        }
    }

    public void draw(Batch batch) {
        SpriteBatch.record(batch, SpriteBatch.texts, x, y, color + " " + text.toString().replace('\n', ' '));
    }
}
