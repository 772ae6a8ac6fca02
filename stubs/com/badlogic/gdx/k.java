// Stand-in: the game's obfuscated name for libGDX's InputProcessor (see InputProcessor).
package com.badlogic.gdx;

public interface k extends InputProcessor {
}
