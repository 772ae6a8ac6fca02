// Stand-in for libGDX's scene2d ScissorStack. There is no renderer to clip, so the scissor is the
// area itself; the stack is kept.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import java.util.ArrayDeque;

public class ScissorStack {
    private static final ArrayDeque<Rectangle> scissors = new ArrayDeque<>();

    /** Calculates the scissor of the area. */
    public static void calculateScissors(OrthographicCamera camera, Matrix4 batchTransform, Rectangle area, Rectangle scissor) {
        scissor.set(area.x, area.y, area.width, area.height);
    }

    public static boolean pushScissors(Rectangle scissor) {
        scissors.push(scissor);
        return true;
    }

    public static Rectangle popScissors() {
        return scissors.pop();
    }
}
