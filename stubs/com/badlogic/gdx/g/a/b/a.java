// Stand-in: the game's obfuscated name for libGDX's scene2d ScissorStack. There is no renderer to
// clip, so the scissor is the area itself; the stack is kept.
package com.badlogic.gdx.g.a.b;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import java.util.ArrayDeque;

public class a {
    private static final ArrayDeque<Rectangle> scissors = new ArrayDeque<>();

    /** Calculates the scissor of the area. */
    public static void a(OrthographicCamera camera, Matrix4 batchTransform, Rectangle area, Rectangle scissor) {
        scissor.set(area.x, area.y, area.width, area.height);
    }

    /** Pushes the scissor. */
    public static boolean a(Rectangle scissor) {
        scissors.push(scissor);
        return true;
    }

    /** Pops the scissor. */
    public static Rectangle a() {
        return scissors.pop();
    }
}
