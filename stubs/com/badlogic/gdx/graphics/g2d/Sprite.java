// Stand-in for libGDX's Sprite: position, size, origin, rotation, scale, colour and region are
// kept; draw records the region name and position in the batch's record. A horizontal flip swaps
// the region's u and u2.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;

/**
 * Keeps a sprite's state without rendering it. Unlike libGDX, it keeps no vertices and does not
 * derive texture coordinates, so rotation, scale and origin are stored but change no result here.
 */
public class Sprite {
    String name = "";
    private float left, top, width, height, originX, originY, rotation, scale = 1;
    private final Color color = new Color(1, 1, 1, 1);
    private int regionX, regionY, regionWidth, regionHeight;
    public float u, u2 = 1;
    private boolean flipY;
    private final Rectangle bounds = new Rectangle();

    public Sprite() {
    }

    public Sprite(Sprite sprite) {
        set(sprite);
    }

    /** Copies everything from the sprite. */
    public void set(Sprite sprite) {
        name = sprite.name;
        left = sprite.left;
        top = sprite.top;
        width = sprite.width;
        height = sprite.height;
        originX = sprite.originX;
        originY = sprite.originY;
        rotation = sprite.rotation;
        scale = sprite.scale;
        color.set(sprite.color);
        regionX = sprite.regionX;
        regionY = sprite.regionY;
        regionWidth = sprite.regionWidth;
        regionHeight = sprite.regionHeight;
        u = sprite.u;
        u2 = sprite.u2;
        flipY = sprite.flipY;
    }

    public void draw(Batch batch) {
        draw(batch, 1);
    }

    /** Draws with the colour's alpha times the given alpha; the record shows a tint other than white. */
    public void draw(Batch batch, float alpha) {
        final float shown = alpha * color.a;
        final boolean tinted = color.r < 1 || color.g < 1 || color.b < 1;
        SpriteBatch.record(batch, SpriteBatch.sprites, left, top,
                name + (shown < 1 ? " alpha " + shown : "") + (tinted ? " tint " + color : ""));
    }

    public void flip(boolean flipX, boolean flipY) {
        if (flipX) {
            final float swapped = u;
            u = u2;
            u2 = swapped;
        }
        this.flipY ^= flipY;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Unlike libGDX, this stub sets no texture coordinates from the region, so u and u2 keep their
     * earlier values.
     */
    public void setRegion(int x, int y, int width, int height) {
        regionX = x;
        regionY = y;
        regionWidth = width;
        regionHeight = height;
    }

    public void setColor(Color tint) {
        color.set(tint);
    }

    public void setColor(float r, float g, float b, float a) {
        color.set(r, g, b, a);
    }

    public void setAlpha(float alpha) {
        color.a = alpha;
    }

    /**
     * Gives position and size as set, ignoring rotation, scale and origin, which libGDX applies to
     * the box it returns.
     */
    public Rectangle getBoundingRectangle() {
        return bounds.set(left, top, width, height);
    }

    public float getX() {
        return left;
    }

    public float getY() {
        return top;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    public void setPosition(float x, float y) {
        left = x;
        top = y;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setOrigin(float x, float y) {
        originX = x;
        originY = y;
    }

    public Color getColor() {
        return color;
    }

    public int getRegionX() {
        return regionX;
    }

    public int getRegionY() {
        return regionY;
    }
}
