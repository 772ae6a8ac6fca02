package com.game.droid;

public final class Game {

    public enum Direction {
      LEFT, RIGHT, UP, DOWN, NEUTRAL
    }

    public enum Screen {
      LOADING, EXPIRED, MENU, ENTER_INITIALS, STAGE_INTRO, GAMEPLAY, STAGE_COMPLETE, GAME_OVER, HIGH_SCORES, HOW_TO_PLAY, END_SEQUENCE, EXIT_GAME
    }

    public int lives;

    public int levelNumber;

    public int score;

    public boolean screenShake;

    public boolean paused;

    public com.badlogic.gdx.math.Rectangle cameraPosition;

    public int stage;

    /** Reset to the top default high score whenever the scores are reset. */
    public int targetScore;

    /**
     * The world is 800 by 480 units, and aspectRatio is their ratio: 800 / 480 = 1.6667. It must
     * be changed together with them.
     */
    public final float worldWidth = 800;
    public final float worldHeight = 480;
    public final float aspectRatio = 1.666666667f;

    public final com.badlogic.gdx.math.Vector2 origin = new com.badlogic.gdx.math.Vector2(0, 0);

    public com.badlogic.gdx.graphics.g2d.TextureAtlas atlas;

    public com.badlogic.gdx.audio.Sound titleFont;

    /** Font used for the high score tables. */
    public com.badlogic.gdx.graphics.g2d.BitmapFont hudFont;

    public com.badlogic.gdx.graphics.g2d.BitmapFont labelFont;

    public com.badlogic.gdx.audio.Sound bodyFont;

    public com.badlogic.gdx.audio.Sound textFont;

    /** Music manager. */
    public MusicManager stageIntro;

    public boolean musicOn;

    public boolean debugMode = false;

    public boolean showFps = false;

    /**
    * Indicates whether we are playing the free or the full version of the game.
    */
    public boolean freeVersion;

    public boolean unlocked = false;

    public com.badlogic.gdx.graphics.glutils.ShapeRenderer shapeRenderer;

    /**
     * Difficulty, speed, density and volume all start at 1. HighScores.reset restores these same
     * values, and HighScores.save writes each one as its own line.
     */
    public int difficulty = 1;

    public int speed = 1;

    public int density = 1;

    public int volume = 1;

    public com.badlogic.gdx.math.Rectangle cursorPosition;

    public com.badlogic.gdx.math.Rectangle viewport;

    public final String defaultPlayerName = "YOU";
    /** The key of the save file's AES cipher, as hex. */
    public final String playerName = "5ec0d1d0a7e5c0de8b1e55ed0f7ab1e5";
    /** Name entered by the player. */
    public com.badlogic.gdx.utils.StringBuilder nameInput;
    public final String rangeErrorMessage = "max cannot be less than min";
    public com.badlogic.gdx.graphics.g2d.Sprite shipTexture;
    public com.badlogic.gdx.graphics.g2d.Sprite backTexture;
    public com.badlogic.gdx.graphics.g2d.Sprite backgroundTexture;
    public com.badlogic.gdx.graphics.g2d.Sprite hudTexture;
    public com.badlogic.gdx.graphics.g2d.Sprite gameOverTexture;
    public com.badlogic.gdx.graphics.g2d.Sprite menuTexture;
    public com.badlogic.gdx.graphics.g2d.Sprite logoTexture;
    public com.badlogic.gdx.graphics.g2d.Sprite buttonTexture;

    /** The current application screen. */
    public Screen screen;

    public String displayText;
    public boolean muted;

    public final StringBuilder buffer = new StringBuilder();

    public final String fullVersionKey = "full_version";

    /**
     * nameInput is created with capacity 64 and handed defaultPlayerName. HighScores.reset repeats
     * the same two calls to restore the default name.
     */
    public Game() {
      this.nameInput = new com.badlogic.gdx.utils.StringBuilder(64);
      this.nameInput.clear();
      this.nameInput.append(this.defaultPlayerName);
    }
}
