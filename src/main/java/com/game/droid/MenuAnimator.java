/*
 * Holds the state of a menu animation: timer, position, iterators and current sprite.
 * MainMenuScreen.draw shows that sprite during HORIZONTAL_TRANSITION, and reset restores step 0,
 * position (0, 50) and phase 1.
 */
package com.game.droid;

import java.util.Iterator;

public final class MenuAnimator {

    final Tween timer = new Tween(4.855f);
    static final short HORIZONTAL_TRANSITION = 3;
    final com.badlogic.gdx.math.Vector2 position = new com.badlogic.gdx.math.Vector2(0, 0);
    Iterator<Enemy[]> chunkIterator;
    Iterator<com.badlogic.gdx.graphics.g2d.Sprite> spriteIterator;
    Enemy[] currentChunk;
    com.badlogic.gdx.graphics.g2d.Sprite currentSprite;
    float offsetX;
    float offsetY;
    short step;
    short phase;

    public MenuAnimator() {

        reset();
    }

    public final void reset() {
        step = 0;
        position.x = 0f;
        position.y = 50f;
        phase = 1;
    }
}
