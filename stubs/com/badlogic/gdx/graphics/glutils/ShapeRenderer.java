// Stand-in for libGDX's ShapeRenderer, which the game declares and never uses.
package com.badlogic.gdx.graphics.glutils;

public class ShapeRenderer {
}
