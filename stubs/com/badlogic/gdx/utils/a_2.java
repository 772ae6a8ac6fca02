// Stand-in: the game's obfuscated name for libGDX's Array (see Array).
package com.badlogic.gdx.utils;

public class a_2<T> extends Array<T> {
    public a_2() {
    }
}
