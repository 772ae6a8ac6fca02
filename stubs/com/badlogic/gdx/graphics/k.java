// Stand-in: the game's obfuscated name for libGDX's OrthographicCamera (see OrthographicCamera).
package com.badlogic.gdx.graphics;

public class k extends OrthographicCamera {
}
