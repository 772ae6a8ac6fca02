/*
 * Runs the main menu and its stage-selection view: placing the menu sprites, hit-testing touches,
 * animating colours and icons, and handing control to the game, high-score, tutorial and exit
 * paths. The constructor builds sprites relative to the viewport, applies the current version with
 * setVersion, creates the touch handler and calls show. Menu-button taps set state (or
 * levelCommand in the stage view) and tint the button red. The per-frame update then acts on
 * state, usually after a half-second delay or a music fade, and sets phase. draw chooses what to
 * render from phase, so state drives logic and input while phase drives the picture; the two match
 * only once a transition has finished.
 */
package com.game.droid;

import com.badlogic.gdx.Gdx;

public final class MainMenuScreen {

    /**
     * Used here only to unproject touch positions into the world coordinates that the hit
     * rectangles use.
     */
    private final com.badlogic.gdx.graphics.OrthographicCamera camera;
    final Game game;
    private final HighScores highScores;
    private final Player player;
    /**
     * When null, the version selector is offered; when set and game.unlocked is false, the buy
     * prompt replaces it in both touchDown and draw.
     */
    private final com.badlogic.gdx.f.g billing;
    private final Achievements gameServices;
    final MenuAnimator menuAnimator;
    private final com.badlogic.gdx.graphics.g2d.SpriteBatch batch;
    /**
     * Rest positions of the stage arrows; draw also draws animated copies offset from these by
     * bobOffset.
     */
    private final com.badlogic.gdx.math.Vector2 plusPosition = new com.badlogic.gdx.math.Vector2(690, 167);
    private final com.badlogic.gdx.math.Vector2 minusPosition = new com.badlogic.gdx.math.Vector2(600, 167);
    /**
     * Rewritten on every update from pulsePhase; draw uses it for the active version label and the
     * buy text.
     */
    private final com.badlogic.gdx.graphics.Color pulseColor = new com.badlogic.gdx.graphics.Color(1, 1, 1, 1);
    private final String buyText = "TOUCH\nHERE TO\nBUY FULL\nVERSION";
    private final String selectVersionText = "SELECT\nVERSION";
    private final String fullVersionText = "FULL\nVERSION";
    private final String freeVersionText = "FREE\nVERSION";
    private final String startGameLabel = "START GAME";
    private final String highScoresLabel = "HIGH SCORES";
    private final String howToPlayLabel = "HOW TO PLAY";
    private final String exitGameLabel = "EXIT GAME";
    private final String stageLabel = "SELECT STAGE: ";
    private final String stageSlash = " / ";
    /**
     * Cleared and refilled by updateStageText, then passed to the font in draw; bestBuilder below
     * works the same way through updateBestScore.
     */
    private final com.badlogic.gdx.utils.StringBuilder stageBuilder = new com.badlogic.gdx.utils.StringBuilder(1024);
    private final com.badlogic.gdx.utils.StringBuilder bestBuilder = new com.badlogic.gdx.utils.StringBuilder(1024);
    private final String localBestLabel = "LOCAL BEST: ";
    private final String scoreSeparator = " : ";
    private final String notYetSetText = "NOT YET SET";
    private final String backToMenuLabel = "BACK TO MAIN MENU";
    private final String copyrightText = "COPYRIGHT (c) 2018 SAMPLE STUDIO";
    /**
     * World-space hit areas compared against the unprojected touchPoint; their Y ranges grow down
     * the list (start 145, exit 355), matching the label rows drawn in draw.
     */
    final com.badlogic.gdx.math.Rectangle fullVersionButton = new com.badlogic.gdx.math.Rectangle(35f, 215f, 140f, 50f);
    final com.badlogic.gdx.math.Rectangle freeVersionButton = new com.badlogic.gdx.math.Rectangle(35f, 274f, 140f, 50f);
    final com.badlogic.gdx.math.Rectangle startButton = new com.badlogic.gdx.math.Rectangle(279f, 145f, 238f, 60f);
    final com.badlogic.gdx.math.Rectangle highScoresButton = new com.badlogic.gdx.math.Rectangle(269f, 215f, 257f, 60f);
    final com.badlogic.gdx.math.Rectangle howToPlayButton = new com.badlogic.gdx.math.Rectangle(268f, 285f, 260f, 60f);
    final com.badlogic.gdx.math.Rectangle exitButton = new com.badlogic.gdx.math.Rectangle(291f, 355f, 213f, 60f);
    final com.badlogic.gdx.math.Rectangle logoButton = new com.badlogic.gdx.math.Rectangle(214f, 20f, 372f, 105f);
    /**
     * Each tint turns RED when its button is tapped and goes back to white in show or in a later
     * state step.
     */
    final com.badlogic.gdx.graphics.Color startTint = new com.badlogic.gdx.graphics.Color(1, 1, 1, 1);
    final com.badlogic.gdx.graphics.Color highScoresTint = new com.badlogic.gdx.graphics.Color(1, 1, 1, 1);
    final com.badlogic.gdx.graphics.Color howToPlayTint = new com.badlogic.gdx.graphics.Color(1, 1, 1, 1);
    final com.badlogic.gdx.graphics.Color exitTint = new com.badlogic.gdx.graphics.Color(1, 1, 1, 1);
    final com.badlogic.gdx.graphics.Color backTint = new com.badlogic.gdx.graphics.Color(1, 1, 1, 1);
    /**
     * Seconds a delayed state waits, measured by stateTimer, before update carries out the tapped
     * action.
     */
    private final float delayThreshold = 0.5F;
    /**
     * Climbs by 0.07 per update and jumps back to -1 once it reaches 1.
     */
    private float pulsePhase;
    /**
     * Logic state, one of the constants below; written by touchDown and update, and read by both.
     */
    short state;
    private boolean animating;
    /**
     * In this class phase is set only to MAIN_MENU or SELECT_STAGE, while state takes the other
     * values as well.
     */
    public static final short RETURNING_TO_MENU = 0;
    public static final short MAIN_MENU = 1;
    public static final short SELECT_STAGE = 2;
    public static final short SET_STAGE = 3;
    public static final short INIT_NEW_GAME = 4;
    public static final short RETURNING_AFTER_SAVE = 5;
    public static final short LOADING_HIGH_SCORES = 6;
    public static final short SHOWING_HIGH_SCORES = 7;
    public static final short LOADING_HOW_TO_PLAY = 8;
    public static final short SHOWING_HOW_TO_PLAY = 9;
    public static final short EXITING = 10;
    public static final short SHOWING_LEADERBOARDS = 11;
    public static final short SHOWING_ACHIEVEMENTS = 12;
    public static final short SIGNING_IN = 13;
    /**
     * View chosen by draw; it lags state until a delayed transition completes.
     */
    short phase = MAIN_MENU;
    /**
     * Reused by every touchDown: overwritten with the raw screen position, then converted in place
     * to world coordinates.
     */
    final com.badlogic.gdx.math.Vector3 touchPoint = new com.badlogic.gdx.math.Vector3(0, 0, 0);
    /**
     * The arrow hit areas lie 10 units up-left of the 80-wide squares that start at plusPosition
     * and minusPosition.
     */
    final com.badlogic.gdx.math.Rectangle nextStageButton = new com.badlogic.gdx.math.Rectangle(664f, 138f, 80f, 80f);
    final com.badlogic.gdx.math.Rectangle previousStageButton = new com.badlogic.gdx.math.Rectangle(574f, 138f, 80f, 80f);
    final com.badlogic.gdx.math.Rectangle submitButton = new com.badlogic.gdx.math.Rectangle(270f, 215f, 254f, 60f);
    final com.badlogic.gdx.math.Rectangle menuButton = new com.badlogic.gdx.math.Rectangle(185f, 425f, 425f, 60f);
    /**
     * Scratch holder for the record holder's name before it is appended to bestBuilder.
     */
    private final com.badlogic.gdx.utils.StringBuilder nameBuilder = new com.badlogic.gdx.utils.StringBuilder(1024);
    private final float glowSpeed = 2.5f;
    private final char thousandsSeparator = ',';
    private final com.badlogic.gdx.graphics.g2d.Sprite leftDroidSprite;
    private final com.badlogic.gdx.graphics.g2d.Sprite rightDroidSprite;
    private final com.badlogic.gdx.graphics.g2d.Sprite logoBackgroundSprite;
    private final com.badlogic.gdx.graphics.g2d.Sprite logoSprite;
    final com.badlogic.gdx.graphics.g2d.Sprite leaderboardsSprite;
    final com.badlogic.gdx.graphics.g2d.Sprite achievementsSprite;
    final com.badlogic.gdx.graphics.g2d.Sprite googlePlaySprite;
    /**
     * Set as the active input processor by show; other screens install their own processors when
     * control moves to them.
     */
    final com.badlogic.gdx.InputProcessor inputHandler;

    /**
     * The sprites come from game.atlas, so game must already hold its atlas and viewport.
     * rightDroidSprite is placed before the three icons because their positions are offsets from
     * it. show runs last because it installs inputHandler, which only exists once it has been
     * built here.
     */
    public MainMenuScreen(com.badlogic.gdx.graphics.OrthographicCamera camera, final Context config, MenuAnimator menuAnimator, Game game, HighScores highScores, final Achievements gameServices, com.badlogic.gdx.graphics.g2d.SpriteBatch batch, final Player player, final com.badlogic.gdx.f.g billing) {
        this.camera = camera;
        this.game = game;
        this.highScores = highScores;
        this.player = player;
        this.billing = billing;
        this.gameServices = gameServices;
        this.menuAnimator = menuAnimator;
        this.batch = batch;

        leftDroidSprite = game.atlas.createSprite("SelectDroid1");
        leftDroidSprite.setPosition(35, 154);
        leftDroidSprite.flip(false, true);
        rightDroidSprite = game.atlas.createSprite("SelectDroid2");
        // Puts the right droid 35 units from the right edge, mirroring the left droid's x of 35;
        // for a width-800 viewport and a 200-wide sprite, x = 800 - 235 = 565.
        rightDroidSprite.setPosition(game.viewport.width - (rightDroidSprite.getWidth() + 35), 156);
        rightDroidSprite.flip(false, true);
        logoBackgroundSprite = game.atlas.createSprite("LogoBackground");
        // Centres the sprite horizontally: x = width/2 - spriteWidth/2.
        logoBackgroundSprite.setPosition(game.viewport.width / 2f - logoBackgroundSprite.getWidth() / 2f, 26);
        logoBackgroundSprite.flip(false, true);
        logoSprite = game.atlas.createSprite("Logo");
        logoSprite.setPosition(game.viewport.width / 2f - logoSprite.getWidth() / 2f, 20);
        logoSprite.flip(false, true);
        leaderboardsSprite = game.atlas.createSprite("Leaderboards");
        achievementsSprite = game.atlas.createSprite("Achievements");
        googlePlaySprite = game.atlas.createSprite("GooglePlay");
        // Offsets from the right droid, so moving rightDroidSprite moves all three icons with it.
        leaderboardsSprite.setPosition(rightDroidSprite.getX() + 14, rightDroidSprite.getY() + 99);
        leaderboardsSprite.flip(false, true);
        achievementsSprite.setPosition(rightDroidSprite.getX() + 116, rightDroidSprite.getY() + 97);
        achievementsSprite.flip(false, true);
        googlePlaySprite.setPosition(rightDroidSprite.getX() + 64, rightDroidSprite.getY() + 15);
        googlePlaySprite.flip(false, true);

        // Applies the version already stored in game.freeVersion, so config and high scores match
        // it before the first show.
        setVersion(config, game.freeVersion);

        inputHandler = new com.badlogic.gdx.InputProcessor() {

            @Override
            public boolean keyTyped(char character) {

                return false;
            }

            @Override
            public boolean keyDown(int keyCode) {

                return false;
            }

            @Override
            public boolean mouseMoved(int x, int y) {

                return false;
            }

            @Override
            public boolean touchDragged(int x, int y, int pointer) {

                return false;
            }

            @Override
            public boolean touchDown(int x, int y, int pointer, int button) {

                // Raw screen pixels go in and z is cleared; unproject then rewrites x and y in
                // place.
                touchPoint.x = x;
                touchPoint.y = y;
                touchPoint.z = 0f;
                // Passing game.screenViewport bounds makes the conversion account for the area the
                // game is drawn into, so the result can be compared directly with the world-space
                // rectangles.
                MainMenuScreen.this.camera.unproject(touchPoint, MainMenuScreen.this.game.screenViewport.x, MainMenuScreen.this.game.screenViewport.y, MainMenuScreen.this.game.screenViewport.width, MainMenuScreen.this.game.screenViewport.height);
                // Only MAIN_MENU and SET_STAGE respond, so taps during delays, fades or the other
                // screens' states are ignored here.
                switch (state) {
                    case MAIN_MENU:

                        // A version switch fires only when the tapped version is not already
                        // active, so tapping the current one does not refresh config or reload
                        // scores.
                        if (billing == null) {
                            if (fullVersionButton.contains(touchPoint.x, touchPoint.y) && game.freeVersion) {
                                setVersion(config, false);
                            } else if (freeVersionButton.contains(touchPoint.x, touchPoint.y) && !game.freeVersion) {
                                setVersion(config, true);
                            }
                        } else if (game.unlocked) {
                            if (fullVersionButton.contains(touchPoint.x, touchPoint.y) && game.freeVersion) {
                                setVersion(config, false);
                            } else if (freeVersionButton.contains(touchPoint.x, touchPoint.y) && !game.freeVersion) {
                                setVersion(config, true);
                            }
                        } else {
                            // With billing present and the game not unlocked, a tap inside
                            // menuTexture's bounds calls billing.a with "full_version" and returns
                            // true at once, skipping every menu button below.
                            if (game.menuTexture.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
                                if (billing != null) {
                                    billing.a("full_version");
                                }
                                return true;
                            }
                        }

                        // This area only re-enables player after show() disables it; it does
                        // not change state.
                        if (logoButton.contains(touchPoint.x, touchPoint.y)) {

                            player.setEnabled(true);

                            game.confirmSound.play(0.55F);
                        } else if (startButton.contains(touchPoint.x, touchPoint.y)) {

                            // Tapping START only marks it; update waits delayThreshold before
                            // showing the stage view.
                            startTint.set(com.badlogic.gdx.graphics.Color.RED);

                            game.confirmSound.play(0.55F);

                            state = SELECT_STAGE;
                        } else if (highScoresButton.contains(touchPoint.x, touchPoint.y)) {

                            highScoresTint.set(com.badlogic.gdx.graphics.Color.RED);

                            game.confirmSound.play(0.55F);

                            // No delay timer here: update fades the music out before switching to
                            // the high-score screen.
                            state = LOADING_HIGH_SCORES;
                        } else if (howToPlayButton.contains(touchPoint.x, touchPoint.y)) {

                            howToPlayTint.set(com.badlogic.gdx.graphics.Color.RED);

                            game.confirmSound.play(0.55F);

                            state = LOADING_HOW_TO_PLAY;
                        } else if (exitButton.contains(touchPoint.x, touchPoint.y)) {

                            exitTint.set(com.badlogic.gdx.graphics.Color.RED);

                            game.confirmSound.play(0.55F);

                            // update fades the music and then exits the application.
                            state = EXITING;
                        } else if (leaderboardsSprite.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {

                            // The icons are tested after the text buttons, and the first matching
                            // area in this chain wins, so any overlap goes to the earlier entry.
                            game.confirmSound.play(0.55F);

                            state = SHOWING_LEADERBOARDS;
                        } else if (achievementsSprite.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {

                            game.confirmSound.play(0.55F);

                            state = SHOWING_ACHIEVEMENTS;
                        } else if (gameServices != null) {
                            if (!gameServices.isSignedIn()) {
                                if (googlePlaySprite.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
                                    game.confirmSound.play(0.55F);

                                    state = SIGNING_IN;
                                }
                            }
                        }
                        break;
                    case SET_STAGE:
                        if (nextStageButton.contains(touchPoint.x, touchPoint.y)) {

                            // levelCommand 1 means next stage and 2 means previous; update applies
                            // it on its next call and clears it.
                            levelCommand = 1;

                            game.arrowSound.play(0.55F);
                        } else if (previousStageButton.contains(touchPoint.x, touchPoint.y)) {

                            levelCommand = 2;

                            game.arrowSound.play(0.55F);
                        } else if (submitButton.contains(touchPoint.x, touchPoint.y)) {

                            // submitButton overlaps highScoresButton's area, but the two are
                            // tested in different states, so they never compete.
                            state = INIT_NEW_GAME;

                            startTint.set(com.badlogic.gdx.graphics.Color.RED);

                            game.confirmSound.play(0.55F);
                        } else if (menuButton.contains(touchPoint.x, touchPoint.y)) {

                            state = RETURNING_TO_MENU;

                            backTint.set(com.badlogic.gdx.graphics.Color.RED);

                            game.confirmSound.play(0.55F);
                        }
                        break;
                }
                // Handled taps still return false; only the purchase tap above returns true.
                return false;
            }

            @Override
            public boolean keyUp(int keyCode) {

                return false;
            }

            @Override
            public boolean touchUp(int x, int y, int pointer, int button) {

                return false;
            }

            @Override
            public boolean scrolled(int amount) {

                return false;
            }
        };
        // Resets tints, state and animation and installs inputHandler as the current input
        // processor.
        show(config);
    }

    /**
     * zoomScale, fadeAlpha and bobOffset animate the extra copies of the stage arrows; update
     * advances them and show resets them to 1, 1 and 0.
     */
    private float zoomScale;
    private float fadeAlpha;
    private float bobOffset;
    private final ColorCycler googlePlayGlow = new ColorCycler(new com.badlogic.gdx.graphics.Color[]{new com.badlogic.gdx.graphics.Color(0f, 0f, 0.74f, 1f), new com.badlogic.gdx.graphics.Color(1f, 1f, 1f, 1f)}, 0.941297F);
    private final ColorCycler copyrightGlow = new ColorCycler(new com.badlogic.gdx.graphics.Color[]{new com.badlogic.gdx.graphics.Color(0f, 0f, 0.92f, 1f), new com.badlogic.gdx.graphics.Color(0f, 0.92f, 0f, 1f), new com.badlogic.gdx.graphics.Color(0.89f, 0.1f, 0.19f, 1f)}, 2.981472F);
    private int bestScore;
    /**
     * 0 means no pending stage change; set by touchDown and consumed by update.
     */
    short levelCommand;
    /**
     * Shared by every delayed state and reset to 0 when one completes; the fade-driven states do
     * not use it.
     */
    private float stateTimer;
    private final com.badlogic.gdx.graphics.Color copyrightColor = new com.badlogic.gdx.graphics.Color(1, 1, 1, 1);

    /**
     * Stages are 1-based: stage n reads index n - 1 of the per-stage bests (the array of the version being played), so stage must lie
     * between 1 and the array length. A score of 0 counts as no record and gives "LOCAL BEST: NOT
     * YET SET". Otherwise the text is "LOCAL BEST: ", the name, " : ", then the score written with
     * ',' as separator.
     */
    private void updateBestScore(final HighScores highScores, final Context config) {
        bestBuilder.clear();
        nameBuilder.clear();
        if (!game.freeVersion) {
            // The array pair read depends on game.freeVersion, the same flag that selects
            // fullSelectedStage or freeSelectedStage in update.
            nameBuilder.append(highScores.fullRunNames[config.stageNumber - 1]);
            bestScore = highScores.fullRunScores[config.stageNumber - 1];
        } else {
            nameBuilder.append(highScores.freeRunNames[config.stageNumber - 1]);
            bestScore = highScores.freeRunScores[config.stageNumber - 1];
        }
        if (bestScore == 0) {
            bestBuilder.append(localBestLabel);
            bestBuilder.append(notYetSetText);
        } else {
            bestBuilder.append(localBestLabel);
            bestBuilder.append(nameBuilder);
            bestBuilder.append(scoreSeparator);
            NumberWriter.appendGroupedInt(bestBuilder, bestScore, thousandsSeparator);
        }
    }

    /**
     * Issues SpriteBatch draw calls without begin or end, so the caller must have the batch
     * started. The logo background goes first, then the animator's current sprite if it is in
     * HORIZONTAL_TRANSITION with position.x above 150, then the logo on top, so the logo covers
     * the moving sprite.
     */
    public final void draw(final MenuAnimator menuAnimator) {

        logoBackgroundSprite.draw(batch);
        final com.badlogic.gdx.graphics.g2d.SpriteBatch batch = this.batch;

        if (menuAnimator.phase == MenuAnimator.HORIZONTAL_TRANSITION) {
            if (menuAnimator.position.x > 150f) {
                menuAnimator.currentSprite.draw(batch);
            }
        }

        logoSprite.draw(batch);
        // Reset every frame because the MAIN_MENU branch leaves the font at 0.18 scale.
        game.hudFont.data.setScale(0.3f, 0.36f);

        // Any other phase value draws only the background, the animator sprite and the logo.
        switch (phase) {
            case SELECT_STAGE:

                // Each texture is drawn twice: first with the animated scale, offset and
                // fadeAlpha, then at scale 1 at its rest position. The Plus sprite subtracts
                // bobOffset and the Minus sprite adds it, so the two animated copies move in
                // opposite directions.
                game.plusTexture.setScale(zoomScale);
                game.plusTexture.setPosition(plusPosition.x, plusPosition.y - bobOffset);
                game.plusTexture.draw(batch, fadeAlpha);
                game.minusTexture.setScale(zoomScale);
                game.minusTexture.setPosition(minusPosition.x, minusPosition.y + bobOffset);
                game.minusTexture.draw(batch, fadeAlpha);
                game.plusTexture.setScale(1f);
                game.plusTexture.setPosition(plusPosition.x, plusPosition.y);
                game.plusTexture.draw(batch);
                game.minusTexture.setScale(1f);
                game.minusTexture.setPosition(minusPosition.x, minusPosition.y);
                game.minusTexture.draw(batch);
                // Stage counter sits left of the arrows, which are drawn at x 600 and 690.
                game.hudFont.setColor(com.badlogic.gdx.graphics.Color.RED);
                game.hudFont.draw(batch, stageBuilder, 75, 165);
                game.hudFont.setColor(startTint);
                // Row y values 235 and 445 fall inside submitButton (215 to 275) and menuButton
                // (425 to 485), so the text lines up with its hit area.
                game.hudFont.draw(batch, startGameLabel, 0, 235, game.viewport.width, true);
                game.hudFont.setColor(1, 1, 1, 1);
                game.hudFont.draw(batch, bestBuilder, 0, 305, game.viewport.width, true);
                game.hudFont.setColor(backTint);
                game.hudFont.draw(batch, backToMenuLabel, 0, 445, game.viewport.width, true);
                break;
            case MAIN_MENU:

                // Label rows 165, 235, 305 and 375 sit inside the start, high-score, how-to-play
                // and exit rectangles.
                game.hudFont.setColor(startTint);
                game.hudFont.draw(batch, startGameLabel, 0, 165, game.viewport.width, true);
                game.hudFont.setColor(highScoresTint);
                game.hudFont.draw(batch, highScoresLabel, 0, 235, game.viewport.width, true);
                game.hudFont.setColor(howToPlayTint);
                game.hudFont.draw(batch, howToPlayLabel, 0, 305, game.viewport.width, true);
                game.hudFont.setColor(exitTint);
                game.hudFont.draw(batch, exitGameLabel, 0, 375, game.viewport.width, true);
                game.hudFont.setColor(copyrightColor.r, copyrightColor.g, copyrightColor.b, 1f);
                game.hudFont.draw(batch, copyrightText, 0, 445, game.viewport.width, true);
                game.hudFont.data.setScale(0.18f, 0.18f);
                // Same condition as the version toggles in touchDown, so the selector is drawn
                // exactly when it can be tapped; otherwise menuTexture is drawn, and its bounds
                // are the purchase hit area.
                if (billing == null || game.unlocked) {
                    leftDroidSprite.draw(batch);
                    game.hudFont.setColor(1, 1, 1, 1);
                    game.hudFont.draw(batch, selectVersionText, 27, 163, 160, true);
                    // The active version pulses and the other is black; rows 222 and 282 fall
                    // inside fullVersionButton (215 to 265) and freeVersionButton (274 to 324).
                    if (game.freeVersion) {
                        game.hudFont.setColor(com.badlogic.gdx.graphics.Color.BLACK);
                        game.hudFont.draw(batch, fullVersionText, 27, 222, 160, true);
                        game.hudFont.setColor(pulseColor);
                        game.hudFont.draw(batch, freeVersionText, 27, 282, 160, true);
                    } else {
                        game.hudFont.setColor(pulseColor);
                        game.hudFont.draw(batch, fullVersionText, 27, 222, 160, true);
                        game.hudFont.setColor(com.badlogic.gdx.graphics.Color.BLACK);
                        game.hudFont.draw(batch, freeVersionText, 27, 282, 160, true);
                    }
                } else {
                    game.menuTexture.draw(batch);

                    game.hudFont.setColor(pulseColor);
                    game.hudFont.draw(batch, buyText, 27, 180, 160, true);
                }
                rightDroidSprite.draw(batch);
                achievementsSprite.draw(batch);
                leaderboardsSprite.draw(batch);
                googlePlaySprite.draw(batch);
                game.hudFont.data.setScale(0.18f, 0.18f);
                break;
        }
    }

    /**
     * Resets the menu each time it appears: white tints, MAIN_MENU for both state and phase, fresh
     * animation values, and player disabled until logoButton is tapped.
     */
    public final void show(final Context config) {

        startTint.set(1, 1, 1, 1);
        highScoresTint.set(1, 1, 1, 1);
        howToPlayTint.set(1, 1, 1, 1);
        exitTint.set(1, 1, 1, 1);
        backTint.set(1, 1, 1, 1);

        state = MAIN_MENU;

        phase = MAIN_MENU;

        // Rebuilds the stage counter from whatever config.stageNumber holds now.
        updateStageText(config);

        // Reinstalled on every show, so the menu takes input back from whichever screen held it.
        Gdx.input.setInputProcessor(inputHandler);

        menuAnimator.reset();

        fadeAlpha = 1f;
        zoomScale = 1f;
        bobOffset = 0f;
        animating = false;

        // Fixes menuTexture's bounding rectangle, which touchDown uses as the purchase area.
        game.menuTexture.setPosition(35, 175);

        player.setEnabled(false);
    }

    /**
     * game.freeVersion is set first, then config.refresh and highScores.load run. A load failure
     * is printed and swallowed, so the version change stays in force.
     */
    final void setVersion(final Context config, boolean free) {
        game.freeVersion = free;
        config.refresh();
        try {
            highScores.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once per frame. It advances the arrow animation and pulse colour, applies any pending
     * stage change, steps the state machine and refreshes the glows, in that order.
     */
    public final void update(final HighScores highScores, final TutorialScreen tutorialScreen, final Context config, final Player player, final InitialsScreen initialsScreen, final BonusManager bonusManager) {

        // Steps are per call, not scaled by frame time. fadeAlpha falls below 0 on the 59th call
        // (1 - 59 × 0.017 = -0.003), when zoomScale is about 0.646 and bobOffset 29.5, and then
        // all three restart.
        zoomScale -= 0.006f;
        fadeAlpha -= 0.017f;
        bobOffset += 0.5f;
        if (fadeAlpha < 0f) {
            zoomScale = 1f;
            fadeAlpha = 1f;
            bobOffset = 0f;
        }

        // Starting from 0, the phase passes 1 after 15 calls (1.05) and restarts at -1. Each
        // channel maps a sine into 0 to 1 with (sin + 1) / 2, and the three channels use different
        // rates.
        pulsePhase += 0.07f;
        if (pulsePhase >= 1f) {
            pulsePhase = -1f;
        }
        pulseColor.r = (com.badlogic.gdx.math.MathUtils.sin(pulsePhase) + 1f) / 2f;
        pulseColor.g = (com.badlogic.gdx.math.MathUtils.sin(pulsePhase * 2f + 0.1f) + 1f) / 2f;
        pulseColor.b = (com.badlogic.gdx.math.MathUtils.sin(pulsePhase * 0.5f + 0.11f) + 1f) / 2f;

        // Only states below LOADING_HIGH_SCORES (0 to 5) update musicManager; several later states
        // change its volume directly instead.
        if (state < LOADING_HIGH_SCORES) {
            game.musicManager.update();
        }

        // A tap in SET_STAGE only records levelCommand; the stage changes here, once, and
        // levelCommand returns to 0, so each tap moves at most one step. Going up is capped by
        // game.fullHighestStage and 25 in the full version and by game.freeHighestStage and 10 in
        // the free one. Going down stops at 1. The chosen stage is kept in game.fullSelectedStage
        // (full) or game.freeSelectedStage (free).
        switch (levelCommand) {
            case 1:
                if (!game.freeVersion) {
                    if (config.stageNumber < game.fullHighestStage && config.stageNumber < 25) {
                        config.stageNumber++;
                        game.fullSelectedStage = config.stageNumber;
                    }
                } else {
                    if (config.stageNumber < game.freeHighestStage && config.stageNumber < 10) {
                        config.stageNumber++;
                        game.freeSelectedStage = config.stageNumber;
                    }
                }
                // Text and best score are rebuilt even when the limit stopped the stage from
                // moving.
                updateStageText(config);
                updateBestScore(highScores, config);
                levelCommand = 0;
                break;
            case 2:
                // At stage 1 the stage stays 1, but the selected stage for the active version is
                // still written back.
                if (config.stageNumber > 1) {
                    config.stageNumber--;
                }
                if (game.freeVersion) {
                    game.freeSelectedStage = config.stageNumber;
                } else {
                    game.fullSelectedStage = config.stageNumber;
                }
                updateStageText(config);
                updateBestScore(highScores, config);
                levelCommand = 0;
                break;
        }

        // The delayed cases add frame time to stateTimer; with 1/60 s frames it passes 0.5 on
        // about the 31st frame.
        switch (state) {
            case RETURNING_TO_MENU:
                stateTimer += Gdx.graphics.getDeltaTime();
                if (stateTimer > delayThreshold) {

                    stateTimer = 0f;

                    phase = MAIN_MENU;

                    state = MAIN_MENU;

                    // Only startTint is reset here; backTint stays red until the next SELECT_STAGE
                    // transition or show.
                    startTint.set(1, 1, 1, 1);
                }
                break;
            case MAIN_MENU:
                // Keeps phase in step once a state returns directly to MAIN_MENU, as the icon
                // states do.
                phase = MAIN_MENU;
                break;
            // After the delay the stage view is drawn. config.stageNumber is loaded from the value
            // stored for the active version, and its text and best score are rebuilt.
            case SELECT_STAGE:
                stateTimer += Gdx.graphics.getDeltaTime();
                if (stateTimer > delayThreshold) {

                    stateTimer = 0f;

                    // phase changes only after the delay, so the main menu with red START stays on
                    // screen while waiting.
                    phase = SELECT_STAGE;

                    state = SET_STAGE;

                    backTint.set(1, 1, 1, 1);
                    if (game.freeVersion) {
                        config.stageNumber = game.freeSelectedStage;
                    } else {
                        config.stageNumber = game.fullSelectedStage;
                    }
                    updateStageText(config);
                    updateBestScore(highScores, config);
                }
                break;
            case SET_STAGE:
                // Clears START's red from the main-menu tap once the stage view is up; a submit
                // tap sets red and moves to INIT_NEW_GAME in the same touch, so that red stays.
                startTint.set(1, 1, 1, 1);
                break;
            case INIT_NEW_GAME:
                stateTimer += Gdx.graphics.getDeltaTime();
                if (stateTimer > delayThreshold) {

                    stateTimer = 0f;

                    // Resets score, lives and level, records the chosen stage as
                    // config.startStage, then hands over to the initials screen; state stays
                    // INIT_NEW_GAME until show resets it.
                    game.score = 0;

                    player.lives = player.startingLives;

                    player.level = 1;

                    config.startStage = config.stageNumber;

                    initialsScreen.state = 1;

                    game.screen = Game.Screen.ENTER_INITIALS;
                    try {
                        highScores.load();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case RETURNING_AFTER_SAVE:
                stateTimer += Gdx.graphics.getDeltaTime();
                if (stateTimer > delayThreshold) {

                    stateTimer = 0f;

                    // Returns to the main menu after the delay and reloads high scores, swallowing
                    // any load failure as setVersion does.
                    state = MAIN_MENU;

                    phase = MAIN_MENU;
                    try {
                        highScores.load();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case LOADING_HIGH_SCORES:

                // Lowers the volume by 0.01 per call and applies its absolute value, so an
                // overshoot below zero is never passed as a negative volume; from 1.0 it takes
                // about 99 calls to reach 0.01.
                game.musicManager.music.setVolume(Math.abs(game.musicManager.volume -= 0.01f));

                if (game.musicManager.volume <= 0.01f) {
                    game.musicManager.music.stop();

                    stateTimer = 0f;

                    state = SHOWING_HIGH_SCORES;

                    game.screen = Game.Screen.HIGH_SCORES;

                    // Clears this screen's input processor before highScores.show takes over.
                    Gdx.input.setInputProcessor(null);

                    highScores.show();
                }
                break;
            case SHOWING_HIGH_SCORES:

                break;
            case EXITING:

                game.musicManager.music.setVolume(Math.abs(game.musicManager.volume -= 0.01f));

                if (game.musicManager.volume <= 0.01f) {

                    game.musicManager.music.stop();

                    // Uses the same fade, then stops the music and asks the application to exit.
                    Gdx.app.exit();
                }
                break;
            case LOADING_HOW_TO_PLAY:
                stateTimer += Gdx.graphics.getDeltaTime();
                if (stateTimer > delayThreshold) {

                    stateTimer = 0f;

                    state = SHOWING_HOW_TO_PLAY;

                    game.screen = Game.Screen.HOW_TO_PLAY;

                    // Hands input to the tutorial and resets its scale, fade and offset, then
                    // resets bonusManager.
                    Gdx.input.setInputProcessor(tutorialScreen.inputListener);
                    tutorialScreen.scale = 1.0F;
                    tutorialScreen.fade = 1.0F;

                    tutorialScreen.offsetX = 0F;

                    bonusManager.reset();
                }
                break;
            case SHOWING_HOW_TO_PLAY:
                break;
            case SHOWING_LEADERBOARDS:

                game.musicManager.music.setVolume(Math.abs(game.musicManager.volume -= 0.01f));
                // The icon stays red through the fade; afterwards the leaderboards are opened if
                // gameServices exists, and the state returns to MAIN_MENU.
                leaderboardsSprite.setColor(1, 0, 0, 1);
                if (game.musicManager.volume <= 0.01f) {
                    if (gameServices != null) {
                        gameServices.showLeaderboards();
                    }
                    leaderboardsSprite.setColor(1, 1, 1, 1);
                    state = MAIN_MENU;
                }
                break;
            case SHOWING_ACHIEVEMENTS:

                game.musicManager.music.setVolume(Math.abs(game.musicManager.volume -= 0.01f));
                achievementsSprite.setColor(1, 0, 0, 1);
                if (game.musicManager.volume <= 0.01f) {
                    if (gameServices != null) {
                        gameServices.showAchievements();
                    }
                    achievementsSprite.setColor(1, 1, 1, 1);
                    state = MAIN_MENU;
                }
                break;
            case SIGNING_IN:

                game.musicManager.music.setVolume(Math.abs(game.musicManager.volume -= 0.01f));
                // Same fade and red tint, then the icon turns white again and the state returns to
                // MAIN_MENU.
                googlePlaySprite.setColor(1, 0, 0, 1);
                if (game.musicManager.volume <= 0.01f) {
                    googlePlaySprite.setColor(1, 1, 1, 1);
                    state = MAIN_MENU;
                }
                break;
        }

        copyrightGlow.render(null, copyrightColor);

        // Runs after the state step, so while not signed in the icon is set back to white on every
        // frame.
        if (gameServices != null && gameServices.isSignedIn()) {
            googlePlayGlow.render(googlePlaySprite, null);
        } else {
            googlePlaySprite.setColor(1, 1, 1, 1);
        }
    }

    /**
     * Builds "SELECT STAGE: n / " followed by config.levelData.size; stage 3 gives "SELECT STAGE: 3 / "
     * plus that value.
     */
    final void updateStageText(Context config) {
        stageBuilder.clear();
        stageBuilder.append(stageLabel);
        NumberWriter.appendInt(stageBuilder, config.stageNumber);
        stageBuilder.append(stageSlash);
        NumberWriter.appendInt(stageBuilder, config.levelData.size);
    }
}
