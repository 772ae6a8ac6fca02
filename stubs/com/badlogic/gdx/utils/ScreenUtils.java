// Stand-in for libGDX's ScreenUtils: clearing the screen empties the record of what is drawn.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ScreenUtils {
    public static void clear(float r, float g, float b, float a) {
        SpriteBatch.texts.clear();
        SpriteBatch.sprites.clear();
    }
}
