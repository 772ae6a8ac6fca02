// Stand-in for libGDX's Vector3. The game spells its coordinates a, b and c (x, y and z).
package com.badlogic.gdx.math;

public class Vector3 {
    public float a, b, c;

    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        this.a = x;
        this.b = y;
        this.c = z;
    }
}
