// Stand-in: the game's obfuscated name for libGDX's Sprite (see Sprite).
package com.badlogic.gdx.graphics.g2d;

public class h extends Sprite {
    public h() {
    }

    public h(Sprite sprite) {
        super(sprite);
    }
}
