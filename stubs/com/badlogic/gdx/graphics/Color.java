// Stand-in for libGDX's Color: our own small version, with the named colours the game uses.
package com.badlogic.gdx.graphics;

/**
 * Unlike libGDX, whose constructors and set clamp each component to the range 0 to 1, this stub
 * stores components as given.
 */
public class Color {
    public static final Color GRAY = new Color(0.5f, 0.5f, 0.5f, 1);
    public static final Color BLACK = new Color(0, 0, 0, 1);
    public static final Color BLUE = new Color(0, 0, 1, 1);
    public static final Color GREEN = new Color(0, 1, 0, 1);
    public static final Color YELLOW = new Color(1, 1, 0, 1);
    public static final Color RED = new Color(1, 0, 0, 1);
    public static final Color MAGENTA = new Color(1, 0, 1, 1);

    public float r, g, b, a;

    public Color() {
    }

    public Color(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    public Color set(Color color) {
        return set(color.r, color.g, color.b, color.a);
    }

    public Color set(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        return this;
    }

    @Override
    public String toString() {
        return String.format("%02x%02x%02x%02x", (int) (255 * r), (int) (255 * g), (int) (255 * b), (int) (255 * a));
    }
}
