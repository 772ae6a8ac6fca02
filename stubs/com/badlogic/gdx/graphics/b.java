// Stand-in: the game's obfuscated name for libGDX's Color (see Color).
package com.badlogic.gdx.graphics;

public class b extends Color {
    public b() {
    }

    public b(float r, float g, float b, float a) {
        super(r, g, b, a);
    }
}
