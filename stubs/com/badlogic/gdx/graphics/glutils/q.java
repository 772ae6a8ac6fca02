// Stand-in: the game's obfuscated name for libGDX's ShapeRenderer, which it declares and never
// uses.
package com.badlogic.gdx.graphics.glutils;

public class q {
}
