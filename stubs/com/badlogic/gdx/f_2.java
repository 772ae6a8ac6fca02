// Stand-in: the game's obfuscated name for libGDX's Gdx (see Gdx).
package com.badlogic.gdx;

public class f_2 extends Gdx {
}
