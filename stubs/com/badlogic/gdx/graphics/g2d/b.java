// Stand-in: the game's obfuscated name for libGDX's BitmapFont (see BitmapFont).
package com.badlogic.gdx.graphics.g2d;

public class b extends BitmapFont {
}
