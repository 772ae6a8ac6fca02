// Stand-in for libGDX's TextureAtlas. No image files are needed: it gives a sprite for any region
// name, at a fixed size.
package com.badlogic.gdx.graphics.g2d;

public class TextureAtlas {
    /** The size of every region. */
    public static final int SIZE = 64;

    public Sprite createSprite(String name) {
        final Sprite sprite = new Sprite();
        sprite.name = name;
        sprite.setRegion(0, 0, SIZE, SIZE);
        sprite.setSize(SIZE, SIZE);
        return sprite;
    }

    public void dispose() {
    }
}
