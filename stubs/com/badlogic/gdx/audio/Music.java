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

    public void play() {
        if (!playing) {
            playing = true;
            Gdx.app.log("Music", path + " playing");
        }
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void pause() {
        if (playing) {
            playing = false;
            Gdx.app.log("Music", path + " paused");
        }
    }

    public void stop() {
        if (playing) {
            playing = false;
            Gdx.app.log("Music", path + " stopped");
        }
    }

    public boolean isPlaying() {
        return playing;
    }
}
