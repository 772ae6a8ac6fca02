// Stand-in for libGDX's Sprite: position, size, origin, rotation, scale, colour and region are
// kept; draw records the region name and position in the batch's record. x and z are the region's
// u and u2, which a horizontal flip swaps.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;

public class Sprite {
    String name = "";
    private float left, top, width, height, originX, originY, rotation, scale = 1;
    private final Color color = new Color(1, 1, 1, 1);
    private int regionX, regionY, regionWidth, regionHeight;
    public float x, z = 1;
    private boolean flipY;
    private final Rectangle bounds = new Rectangle();

    public Sprite() {
    }

    public Sprite(Sprite sprite) {
        a(sprite);
    }

    /** Copies everything from the sprite. */
    public void a(Sprite sprite) {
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
        x = sprite.x;
        z = sprite.z;
        flipY = sprite.flipY;
    }

    public void draw(Batch batch) {
        draw(batch, 1);
    }

    public void a(Batch batch) {
        draw(batch);
    }

    /** Draws with the colour's alpha times the given alpha; the record shows a tint other than white. */
    public void draw(Batch batch, float alpha) {
        final float shown = alpha * color.a;
        final boolean tinted = color.r < 1 || color.g < 1 || color.b < 1;
        SpriteBatch.record(batch, SpriteBatch.sprites, left, top,
                name + (shown < 1 ? " alpha " + shown : "") + (tinted ? " tint " + color : ""));
    }

    public void a(Batch batch, float alpha) {
        draw(batch, alpha);
    }

    public void flip(boolean flipX, boolean flipY) {
        if (flipX) {
            final float u = x;
            x = z;
            z = u;
        }
        this.flipY ^= flipY;
    }

    public void a(boolean flipX, boolean flipY) {
        flip(flipX, flipY);
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void a(float width, float height) {
        setSize(width, height);
    }

    public void setRegion(int x, int y, int width, int height) {
        regionX = x;
        regionY = y;
        regionWidth = width;
        regionHeight = height;
    }

    public void a(int x, int y, int width, int height) {
        setRegion(x, y, width, height);
    }

    public void setColor(Color tint) {
        color.set(tint);
    }

    public void a(Color tint) {
        setColor(tint);
    }

    public void setColor(float r, float g, float b, float a) {
        color.set(r, g, b, a);
    }

    public void b(float r, float g, float b, float a) {
        setColor(r, g, b, a);
    }

    /** Sets the alpha of the colour. */
    public void a(float alpha) {
        color.a = alpha;
    }

    /** The rectangle the sprite covers. */
    public Rectangle a() {
        return bounds.set(left, top, width, height);
    }

    /** The x. */
    public float b() {
        return left;
    }

    /** The y. */
    public float c() {
        return top;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    public void b(float degrees) {
        setRotation(degrees);
    }

    public void setPosition(float x, float y) {
        left = x;
        top = y;
    }

    public void b(float x, float y) {
        setPosition(x, y);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void c(float scale) {
        setScale(scale);
    }

    public float getWidth() {
        return width;
    }

    public float d() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float e() {
        return height;
    }

    public void setOrigin(float x, float y) {
        originX = x;
        originY = y;
    }

    public void d(float x, float y) {
        setOrigin(x, y);
    }

    /** The colour. */
    public Color h() {
        return color;
    }

    public int getRegionX() {
        return regionX;
    }

    public int i() {
        return regionX;
    }

    public int getRegionY() {
        return regionY;
    }

    public int j() {
        return regionY;
    }
}
