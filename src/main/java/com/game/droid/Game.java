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

    public int stageScore;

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

    public com.badlogic.gdx.audio.Sound confirmSound;

    /** Font used for the high score tables. */
    public com.badlogic.gdx.graphics.g2d.BitmapFont hudFont;

    public com.badlogic.gdx.graphics.g2d.BitmapFont labelFont;

    public com.badlogic.gdx.audio.Sound arrowSound;

    public com.badlogic.gdx.audio.Sound podColourSound;

    /** Music manager. */
    public MusicManager musicManager;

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
     * The highest and the selected stage of the full and of the free version all start at 1.
     * HighScores.reset restores these same values, and HighScores.save writes each one as its own
     * line.
     */
    public int fullHighestStage = 1;

    public int freeHighestStage = 1;

    public int fullSelectedStage = 1;

    public int freeSelectedStage = 1;

    public com.badlogic.gdx.math.Rectangle screenViewport;

    public com.badlogic.gdx.math.Rectangle viewport;

    public final String defaultPlayerName = "YOU";
    /** The key of the save file's AES cipher, as hex. */
    public final String saveFileKey = "5ec0d1d0a7e5c0de8b1e55ed0f7ab1e5";
    /** Name entered by the player. */
    public com.badlogic.gdx.utils.StringBuilder nameInput;
    public final String rangeErrorMessage = "max cannot be less than min";
    public com.badlogic.gdx.graphics.g2d.Sprite plusTexture;
    public com.badlogic.gdx.graphics.g2d.Sprite gameOverBannerTexture;
    public com.badlogic.gdx.graphics.g2d.Sprite minusTexture;
    public com.badlogic.gdx.graphics.g2d.Sprite arrowTexture2;
    public com.badlogic.gdx.graphics.g2d.Sprite starGlowTexture;
    public com.badlogic.gdx.graphics.g2d.Sprite menuTexture;
    public com.badlogic.gdx.graphics.g2d.Sprite logoTexture;
    public com.badlogic.gdx.graphics.g2d.Sprite arrowTexture1;

    /** The current application screen. */
    public Screen screen;

    public String displayText;
    public boolean overlayHidden;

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
