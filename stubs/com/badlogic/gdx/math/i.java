// Stand-in: the game's obfuscated name for libGDX's Vector3 (see Vector3).
package com.badlogic.gdx.math;

public class i extends Vector3 {
    public i() {
    }

    public i(float x, float y, float z) {
        super(x, y, z);
    }
}
