// Stand-in for libGDX's Input: the touch state and the processor that gets the events. The host
// feeds the events in; justTouched() is true on the frame of a touch down.
package com.badlogic.gdx;

public class Input {
    private InputProcessor processor;
    boolean touched, justTouched;
    int x, y;

    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    public void a(InputProcessor processor) {
        setInputProcessor(processor);
    }

    public InputProcessor getInputProcessor() {
        return processor;
    }

    public boolean justTouched() {
        return justTouched;
    }

    /** As justTouched(). */
    public boolean a() {
        return justTouched;
    }

    public boolean isTouched() {
        return touched;
    }

    void touchDown(int x, int y) {
        this.x = x;
        this.y = y;
        touched = true;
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
        touched = false;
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
