// Stand-in: the game's obfuscated name for libGDX's Interpolation; v is the curve it uses.
package com.badlogic.gdx.math;

public abstract class b extends Interpolation {
    public static final Interpolation v = smooth;
}
