package com.game.droid;

import com.badlogic.gdx.Gdx;

/**
 * All seven tracks load when the instance is created, so Gdx.audio and Gdx.files must already be
 * set up.
 */
public final class MusicManager {
    public float volume;
    public com.badlogic.gdx.audio.Music titleMusic = Gdx.audio.newMusic(Gdx.files.internal("music/TitleMusic.ogg"));
    com.badlogic.gdx.audio.Music stageIntroMusic = Gdx.audio.newMusic(Gdx.files.internal("music/StageIntro.ogg"));
    com.badlogic.gdx.audio.Music stageCompleteMusic = Gdx.audio.newMusic(Gdx.files.internal("music/StageComplete.ogg"));
    com.badlogic.gdx.audio.Music gameOverMusic = Gdx.audio.newMusic(Gdx.files.internal("music/GameOver.ogg"));
    public com.badlogic.gdx.audio.Music highScoresMusic = Gdx.audio.newMusic(Gdx.files.internal("music/HighScores.ogg"));
    public com.badlogic.gdx.audio.Music endSequenceMusic = Gdx.audio.newMusic(Gdx.files.internal("music/EndSequence.ogg"));
    public com.badlogic.gdx.audio.Music pillMusic = Gdx.audio.newMusic(Gdx.files.internal("music/PillMusic.ogg"));
    /** The track in front: the title music while a menu keeps it going, the pill music once prepare() starts it. */
    public com.badlogic.gdx.audio.Music music = titleMusic;
    /** The track of the stage being played, which the pause menu pauses and resumes. */
    public com.badlogic.gdx.audio.Music stageMusic;

    /**
     * Each track is checked for null and for isPlaying() before stop() is called.
     */
    final void stopAll() {
        if (titleMusic != null && titleMusic.isPlaying()) {
            titleMusic.stop();
        }

        if (stageIntroMusic != null && stageIntroMusic.isPlaying()) {
            stageIntroMusic.stop();
        }

        if (stageCompleteMusic != null && stageCompleteMusic.isPlaying()) {
            stageCompleteMusic.stop();
        }

        if (gameOverMusic != null && gameOverMusic.isPlaying()) {
            gameOverMusic.stop();
        }

        if (highScoresMusic != null && highScoresMusic.isPlaying()) {
            highScoresMusic.stop();
        }

        if (endSequenceMusic != null && endSequenceMusic.isPlaying()) {
            endSequenceMusic.stop();
        }

        if (pillMusic != null && pillMusic.isPlaying()) {
            pillMusic.stop();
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
        stageMusic = stageIntroMusic;
    }

    /**
     * Stops every track and puts the pill music in front; that is then the stage's track.
     */
    final void prepare() {
        stopAll();
        music = stageMusic = pillMusic;
    }

    /**
     * Does nothing while titleMusic.isPlaying() is true. Otherwise it stops every track first, then sets
     * volume 1.0 and calls titleMusic.play().
     */
    public final void playTitleMusic() {
        if (!titleMusic.isPlaying()) {
            stopAll();
            volume = 1.0F;
            titleMusic.setVolume(volume);
            titleMusic.play();
        }

    }
}
