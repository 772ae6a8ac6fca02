// Stand-in for libGDX's Graphics: the window size and the frame clock, which the host advances.
package com.badlogic.gdx;

public class Graphics {
    float deltaTime;
    int width, height;

    public float getDeltaTime() {
        return deltaTime;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
