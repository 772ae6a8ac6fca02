// Stand-in: the game's obfuscated name for libGDX's Vector2 (see Vector2).
package com.badlogic.gdx.math;

public class h extends Vector2 {
    public h() {
    }

    public h(float x, float y) {
        super(x, y);
    }
}
