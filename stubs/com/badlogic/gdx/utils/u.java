// Stand-in: the game's obfuscated name for libGDX's StringBuilder (see StringBuilder).
package com.badlogic.gdx.utils;

public class u extends StringBuilder {
    public u(int capacity) {
        super(capacity);
    }
}
