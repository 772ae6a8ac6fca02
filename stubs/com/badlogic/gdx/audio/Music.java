// Stand-in for libGDX's Music: it keeps its playing state and volume, makes no sound, and says in
// the log when it starts, pauses and stops.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.Gdx;

public class Music {
    public final String path;
    private boolean playing;
    public float volume = 1;

    public Music(String path) {
        this.path = path;
    }

    /** Plays. */
    public void a() {
        if (!playing) {
            playing = true;
            Gdx.app.log("Music", path + " playing");
        }
    }

    /** Sets the volume. */
    public void a(float volume) {
        this.volume = volume;
    }

    /** Pauses. */
    public void c() {
        if (playing) {
            playing = false;
            Gdx.app.log("Music", path + " paused");
        }
    }

    /** Stops. */
    public void d() {
        if (playing) {
            playing = false;
            Gdx.app.log("Music", path + " stopped");
        }
    }

    /** Whether it is playing. */
    public boolean e() {
        return playing;
    }
}
