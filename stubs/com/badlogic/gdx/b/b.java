// Stand-in: the game's obfuscated name for libGDX's Sound (see Sound).
package com.badlogic.gdx.b;

public class b extends com.badlogic.gdx.audio.Sound {
    public b(String path) {
        super(path);
    }
}
