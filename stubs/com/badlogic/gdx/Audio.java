// Stand-in for libGDX's Audio: it makes sounds and music that keep their state and play nothing.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public class Audio {
    public com.badlogic.gdx.b.b newSound(FileHandle file) {
        return new com.badlogic.gdx.b.b(file.path());
    }

    public com.badlogic.gdx.b.b a(FileHandle file) {
        return newSound(file);
    }

    /** A new Music. */
    public com.badlogic.gdx.b.a b(FileHandle file) {
        return new com.badlogic.gdx.b.a(file.path());
    }
}
