package com.game.droid;

import com.badlogic.gdx.Gdx;

/**
 * All seven tracks load when the instance is created, so Gdx.audio and Gdx.files must already be
 * set up.
 */
public final class MusicManager {
    public float volume;
    public com.badlogic.gdx.audio.Music titleMusic = Gdx.audio.b(Gdx.files.b("music/TitleMusic.ogg"));
    com.badlogic.gdx.audio.Music stageIntroMusic = Gdx.audio.b(Gdx.files.b("music/StageIntro.ogg"));
    com.badlogic.gdx.audio.Music stageCompleteMusic = Gdx.audio.b(Gdx.files.b("music/StageComplete.ogg"));
    com.badlogic.gdx.audio.Music gameOverMusic = Gdx.audio.b(Gdx.files.b("music/GameOver.ogg"));
    public com.badlogic.gdx.audio.Music highScoresMusic = Gdx.audio.b(Gdx.files.b("music/HighScores.ogg"));
    public com.badlogic.gdx.audio.Music endSequenceMusic = Gdx.audio.b(Gdx.files.b("music/EndSequence.ogg"));
    public com.badlogic.gdx.audio.Music pillMusic = Gdx.audio.b(Gdx.files.b("music/PillMusic.ogg"));
    /** The track in front: the title music while a menu keeps it going, the pill music once prepare() starts it. */
    public com.badlogic.gdx.audio.Music music = titleMusic;
    /** The track of the stage being played, which the pause menu pauses and resumes. */
    public com.badlogic.gdx.audio.Music g;

    /**
     * Each track is checked for null and for e() before d() is called.
     */
    final void stopAll() {
        if (titleMusic != null && titleMusic.e()) {
            titleMusic.d();
        }

        if (stageIntroMusic != null && stageIntroMusic.e()) {
            stageIntroMusic.d();
        }

        if (stageCompleteMusic != null && stageCompleteMusic.e()) {
            stageCompleteMusic.d();
        }

        if (gameOverMusic != null && gameOverMusic.e()) {
            gameOverMusic.d();
        }

        if (highScoresMusic != null && highScoresMusic.e()) {
            highScoresMusic.d();
        }

        if (endSequenceMusic != null && endSequenceMusic.e()) {
            endSequenceMusic.d();
        }

        if (pillMusic != null && pillMusic.e()) {
            pillMusic.d();
        }

    }

    /**
     * Called on every update of a menu: keeps the title music going, in front.
     */
    public final void update() {
        music = titleMusic;
        playTitleMusic();
    }

    /**
     * Stops every track before a stage's intro music starts; that is then the stage's track.
     */
    final void stop() {
        stopAll();
        g = stageIntroMusic;
    }

    /**
     * Stops every track and puts the pill music in front; that is then the stage's track.
     */
    final void prepare() {
        stopAll();
        music = g = pillMusic;
    }

    /**
     * Does nothing while titleMusic.e() is true. Otherwise it stops every track first, then sets
     * volume 1.0 and calls titleMusic.a().
     */
    public final void playTitleMusic() {
        if (!titleMusic.e()) {
            stopAll();
            volume = 1.0F;
            titleMusic.a(volume);
            titleMusic.a();
        }

    }
}
