// Stand-in: the game's obfuscated name for libGDX's Music (see Music).
package com.badlogic.gdx.b;

public class a extends com.badlogic.gdx.audio.Music {
    public a(String path) {
        super(path);
    }
}
