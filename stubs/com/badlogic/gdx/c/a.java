// Stand-in: the game's obfuscated name for libGDX's FileHandle (see FileHandle).
package com.badlogic.gdx.c;

public class a extends com.badlogic.gdx.files.FileHandle {
    public a(java.io.File file, boolean writable) {
        super(file, writable);
    }
}
