// Stand-in for libGDX's Input: the processor that gets the events, and whether the screen was just
// touched. The host feeds the events in; justTouched() is true on the frame of a touch down.
package com.badlogic.gdx;

public class Input {
    private InputProcessor processor;
    boolean justTouched;
    int x, y;

    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    public InputProcessor getInputProcessor() {
        return processor;
    }

    /** Whether the screen was touched down in this frame. */
    public boolean justTouched() {
        return justTouched;
    }

    void touchDown(int x, int y) {
        this.x = x;
        this.y = y;
        justTouched = true;
        if (processor != null) {
            processor.touchDown(x, y, 0, 0);
        }
    }

    void touchDragged(int x, int y) {
        this.x = x;
        this.y = y;
        if (processor != null) {
            processor.touchDragged(x, y, 0);
        }
    }

    void touchUp(int x, int y) {
        this.x = x;
        this.y = y;
        if (processor != null) {
            processor.touchUp(x, y, 0, 0);
        }
    }

    void keyDown(int keycode) {
        if (processor != null) {
            processor.keyDown(keycode);
        }
    }

    void keyUp(int keycode) {
        if (processor != null) {
            processor.keyUp(keycode);
        }
    }
}
