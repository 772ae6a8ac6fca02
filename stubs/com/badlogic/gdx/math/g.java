// Stand-in: the game's obfuscated name for libGDX's Rectangle (see Rectangle).
package com.badlogic.gdx.math;

public class g extends Rectangle {
    public g() {
    }

    public g(float x, float y, float width, float height) {
        super(x, y, width, height);
    }
}
