// Stand-in for libGDX's Color: our own small version. The named colours the game uses are here
// under its letters (c gray, e black, n green, s yellow, z red, E magenta) and BLUE.
package com.badlogic.gdx.graphics;

public class Color {
    public static final Color c = new Color(0.5f, 0.5f, 0.5f, 1);
    public static final Color e = new Color(0, 0, 0, 1);
    public static final Color BLUE = new Color(0, 0, 1, 1);
    public static final Color n = new Color(0, 1, 0, 1);
    public static final Color s = new Color(1, 1, 0, 1);
    public static final Color z = new Color(1, 0, 0, 1);
    public static final Color E = new Color(1, 0, 1, 1);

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

    public Color a(Color color) {
        return set(color);
    }

    public Color set(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        return this;
    }

    public Color a(float r, float g, float b, float a) {
        return set(r, g, b, a);
    }

    @Override
    public String toString() {
        return String.format("%02x%02x%02x%02x", (int) (255 * r), (int) (255 * g), (int) (255 * b), (int) (255 * a));
    }
}
