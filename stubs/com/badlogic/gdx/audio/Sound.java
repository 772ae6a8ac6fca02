// Stand-in for libGDX's Sound: it remembers how often and how loud it was played, and plays
// nothing.
package com.badlogic.gdx.audio;

public class Sound {
    public final String path;
    public int plays;
    public float volume;

    public Sound(String path) {
        this.path = path;
    }

    public long play(float volume) {
        this.volume = volume;
        return ++plays;
    }

    /** Disposes; a stand-in holds nothing to release. */
    public void dispose() {
    }
}
