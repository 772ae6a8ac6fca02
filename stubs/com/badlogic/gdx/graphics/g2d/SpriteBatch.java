// Stand-in for libGDX's SpriteBatch. Nothing is rendered: what is drawn is recorded for the
// current frame, each text with its position and colour and each sprite with its region name and
// position. That record is the screen, which the host prints.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;
import java.util.ArrayList;
import java.util.List;

public class SpriteBatch implements Batch {
    /** The texts and the sprites drawn since the host started the frame. */
    public static final List<String> texts = new ArrayList<>(), sprites = new ArrayList<>();

    public final Matrix4 transformMatrix = new Matrix4();
    private boolean drawing;

    public void setProjectionMatrix(Matrix4 projection) {
    }

    public void begin() {
        drawing = true;
    }

    public void end() {
        drawing = false;
    }

    public void flush() {
    }

    public void disableBlending() {
    }

    public void enableBlending() {
    }

    public void dispose() {
    }

    static void record(Batch batch, List<String> record, float x, float y, String what) {
        if (!((SpriteBatch) batch).drawing) {
            throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
        }
        record.add(String.format("[%d, %d] %s", Math.round(x), Math.round(y), what));
    }
}
