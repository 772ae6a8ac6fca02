// Stand-in for libGDX's OrthographicCamera: a y-down or y-up view of a world rectangle, and the
// unprojection of window pixels into it.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
    public final Matrix4 combined = new Matrix4();
    public float viewportWidth, viewportHeight;
    private boolean yDown;

    public void setToOrtho(boolean yDown, float viewportWidth, float viewportHeight) {
        this.yDown = yDown;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }

    public void update() {
    }

    /**
     * Turns window pixels (origin top left) in touch.x, touch.y into world units, given the
     * viewport on the window (origin bottom left, in pixels).
     */
    public Vector3 unproject(Vector3 touch, float viewportX, float viewportY, float viewportWidth, float viewportHeight) {
        final float fromTop = touch.y - (Gdx.graphics.getHeight() - viewportY - viewportHeight);
        touch.x = (touch.x - viewportX) * this.viewportWidth / viewportWidth;
        touch.y = fromTop * this.viewportHeight / viewportHeight;
        if (!yDown) {
            touch.y = this.viewportHeight - touch.y;
        }
        return touch;
    }
}
