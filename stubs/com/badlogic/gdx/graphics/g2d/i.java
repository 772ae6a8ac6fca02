// Stand-in: the game's obfuscated name for libGDX's SpriteBatch (see SpriteBatch).
package com.badlogic.gdx.graphics.g2d;

public class i extends SpriteBatch {
}
