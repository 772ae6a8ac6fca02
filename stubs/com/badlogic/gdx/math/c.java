// Stand-in: the game's obfuscated name for libGDX's MathUtils (see MathUtils).
package com.badlogic.gdx.math;

public class c extends MathUtils {
}
