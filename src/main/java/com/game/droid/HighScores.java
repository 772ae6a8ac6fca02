/*
 * Keeps the local high-score tables and draws them on the high-scores screen. Each version has
 * five ranked rows and a score slot for every stage, and all of it is stored in an encrypted local
 * file. The constructor allocates every builder and fills in the defaults with reset(false). load
 * then replaces those from the file, or calls reset(true) to write fresh defaults when reading
 * fails. recordScore fills a run slot and saves, and sortScores orders the current version's table
 * with the highest score first. update drives a five-phase screen sequence that render follows,
 * and show puts it back at its start.
 */
package com.game.droid;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * The high scores screen displays the players local high scores.
 */
public final class HighScores {

  /**
   * Rotated and tinted six times on every render. Nothing in this class assigns it, so it must be
   * set before the first render call, or that call throws NullPointerException.
   */
  com.badlogic.gdx.graphics.g2d.Sprite sprite;
  /**
   * Seconds between random picks of highlightColor in update.
   */
  private final float flashInterval = .1f;
  private final ColorCycler colorCycle;
  /**
   * Seconds since highlightColor last changed. It is reset to 0 rather than reduced, so the
   * leftover part of each interval is dropped.
   */
  private float colorTimer;
  /**
   * Colour of the heading in render; update passes it to colorCycle on every frame.
   */
  private final com.badlogic.gdx.graphics.Color titleColor = new com.badlogic.gdx.graphics.Color(1, 1, 1, 1);

  /**
   * Parallel default rows, best first, copied into both version tables by reset. defaultScores[0],
   * 550000, also becomes targetScore.
   */
  private final String[] defaultNames = new String[] {"AAA", "BBB", "CCC", "DDD", "EEE"};
  private final int[] defaultScores = new int[] {550000, 250000, 150000, 50000, 20000};
  private final int[] defaultStages = new int[] {10, 8, 6, 4, 2};

  private final com.badlogic.gdx.math.Vector2 scoreHeaderPos = new com.badlogic.gdx.math.Vector2(100f, 151f);
  private final com.badlogic.gdx.math.Vector2 stageHeaderPos = new com.badlogic.gdx.math.Vector2(200f, 150f);
  /**
   * In render, nameHeaderPos carries the STAGE header and rightColumnPos the NAME header, which
   * places them over the stage and name columns at x 360 and 560.
   */
  private final com.badlogic.gdx.math.Vector2 nameHeaderPos = new com.badlogic.gdx.math.Vector2(360f, 151f);
  private final com.badlogic.gdx.math.Vector2 rightColumnPos = new com.badlogic.gdx.math.Vector2(560f, 151f);
  private final com.badlogic.gdx.math.Vector2 extraPos = new com.badlogic.gdx.math.Vector2(510f, 150f);

  // =============================================================
  // INSTANCE FIELDS
  // =============================================================

  final Game game;
  /**
   * Rotation in degrees for each of the six sprite draws. update adds a different fixed step to
   * each, so the copies turn at different speeds.
   */
  private float angle1;
  private float angle2;
  private float angle3;
  private float angle4;
  private float angle5;
  private float angle6;

  /**
   * Seconds the intro phase waits before the return prompt appears.
   */
  private final float pauseDuration;
  /**
   * Time counted by phase 1 toward pauseDuration; phases 3 and 4 also zero it.
   */
  private float elapsed;

  /**
   * Screen-sequence step from 1 to 5, advanced by update. It starts at 1 and is put back to 1 by
   * show and by phase 5.
   */
  private short phase;

  /**
   * Passed to NumberWriter when render builds the score text.
   */
  private final char separator = ',';

  /**
   * Set when phase 1's pause ends. It lets phase 2 advance and makes render draw the return
   * prompt.
   */
  private boolean finished;
  /**
   * Relative path that both save and load give to Gdx.files.local.
   */
  String saveFileName = "Droid Data";
  /**
   * render picks one of the two titles according to game.freeVersion.
   */
  private final String fullTitle = "LOCAL HIGH SCORES [FULL VERSION]";
  private final String freeTitle = "LOCAL HIGH SCORES [FREE VERSION]";
  private final String scoreLabel = "SCORE";
  private final String stageLabel = "STAGE";
  private final String nameLabel = "NAME";
  private final String returnLabel = "RETURN TO MAIN MENU";
  /**
   * Holds one name while sortScores swaps two rows, because names are copied between builders
   * rather than swapping builder references.
   */
  private final com.badlogic.gdx.utils.StringBuilder scratch = new com.badlogic.gdx.utils.StringBuilder(16);

  /**
   * Written after every value. load reads one value per line, so the file must keep exactly this
   * layout.
   */
  private final String newline = "\n";

  /**
   * These are per-stage slots indexed by stage - 1: 25 for the full version and 10 for the free
   * version. Each names array runs parallel to its scores array.
   */
  public final int[] fullRunScores;
  public final com.badlogic.gdx.utils.StringBuilder[] fullRunNames;
  public final int[] freeRunScores;
  public final com.badlogic.gdx.utils.StringBuilder[] freeRunNames;

  /**
   * save writes each boolean as this word or as falseText. load counts only an exact decrypted
   * match with trueText as true, so any other text reads as false.
   */
  final String trueText = "true";

  private final String falseText = "false";
  /**
   * Every line of the save file passes through encrypt on the way out and through decrypt on the
   * way back.
   */
  final AesCipher cipher;
  /**
   * Kept as a field while load reads, so that reset, which is load's error path, can close a
   * stream left open by a read that stopped partway.
   */
  BufferedReader reader;

  /**
   * Color used for highlighted rows; it is re-randomized every flash interval.
   */
  private final com.badlogic.gdx.graphics.Color highlightColor = new com.badlogic.gdx.graphics.Color(1, 1, 1, 1);

  /**
   * The heading is drawn from x 0 at y 52 and wrapped to the full viewport width.
   */
  private final com.badlogic.gdx.math.Vector2 headingPos = new com.badlogic.gdx.math.Vector2(0, 52);
  /**
   * render rewinds each y to 180 before its column and then steps it by 30 per row, so the five
   * rows sit at 180, 210, 240, 270 and 300.
   */
  private final com.badlogic.gdx.math.Vector2 scoreColumnPos = new com.badlogic.gdx.math.Vector2(100, 180);
  private final com.badlogic.gdx.math.Vector2 stageColumnPos = new com.badlogic.gdx.math.Vector2(360, 180);
  private final com.badlogic.gdx.math.Vector2 nameColumnPos = new com.badlogic.gdx.math.Vector2(560, 180);

  /**
   * Appended after clear, so reset leaves each run-slot name empty.
   */
  private final String emptyText = "";
  /**
   * Five ranked rows per version, parallel by index: the name, score and stage at one index form
   * one row. sortScores replaces these arrays with new ones, so a reference held to an old array
   * stops tracking the table.
   */
  com.badlogic.gdx.utils.StringBuilder[] freeNames = new com.badlogic.gdx.utils.StringBuilder[5];
  com.badlogic.gdx.utils.StringBuilder[] fullNames = new com.badlogic.gdx.utils.StringBuilder[5];
  int[] freeScores = new int[5];
  int[] fullScores = new int[5];
  int[] freeStages = new int[5];
  int[] fullStages = new int[5];

  /**
   * Rows drawn in the flashing highlightColor. sortScores moves each flag along with its row, and
   * phase 5 of update clears them all.
   */
  boolean[] freeHighlighted = new boolean[5];
  boolean[] fullHighlighted = new boolean[5];

  /**
   * Clears both versions' flags; called by the constructor and by phase 5 of update.
   */
  final void clearHighlights() {
    for (int i = 0; i < this.freeHighlighted.length; i++) {
      this.freeHighlighted[i] = false;
    }
    for (int i = 0; i < this.fullHighlighted.length; i++) {
      this.fullHighlighted[i] = false;
    }
  }

  public HighScores(final Game game) {
    this.game = game;
    // Four colours go to ColorCycler; update calls its render with titleColor on every frame.
    this.colorCycle = new ColorCycler(
    /* initial */new com.badlogic.gdx.graphics.Color[] {new com.badlogic.gdx.graphics.Color(0f, .92f, 0f, 1f), // green
    new com.badlogic.gdx.graphics.Color(0f, 0f, .92f, 1f), // blue
    new com.badlogic.gdx.graphics.Color(1f, .97f, 0f, 1f), // yellow
    new com.badlogic.gdx.graphics.Color(.92f, 0f, .1f, 1f) }, 2.1421f); // red

    // lineBuffer is a final field declared at the end of the class, so it must be assigned here.
    // render reuses it for every score row instead of building new text objects.
    this.lineBuffer = new com.badlogic.gdx.utils.StringBuilder(64);

    // Must exist before any save or load, since every line written or read passes through it.
    this.cipher = new AesCipher(this.game);

    this.pauseDuration = .5f;

    // Starts in the intro phase.
    this.phase = 1;

    // Name builders are allocated once here. reset and load refill them in place, whereas the
    // reversal in sortScores replaces them with new ones.
    for (int i = 0; i < this.freeNames.length; i++) {
      this.freeNames[i] = new com.badlogic.gdx.utils.StringBuilder(16);
    }
    for (int i = 0; i < this.fullNames.length; i++) {
      this.fullNames[i] = new com.badlogic.gdx.utils.StringBuilder(16);
    }
    // The run arrays and their builders must exist before reset(false) runs at the end of the
    // constructor, because reset clears and refills every builder. With false, reset does not
    // touch the save file.
    this.fullRunScores = new int[25];
    this.fullRunNames = new com.badlogic.gdx.utils.StringBuilder[25];
    this.freeRunScores = new int[10];
    this.freeRunNames = new com.badlogic.gdx.utils.StringBuilder[10];
    this.freeHighlighted = new boolean[5];
    this.fullHighlighted = new boolean[5];
    // Set highlight flags to false:
    this.clearHighlights();

    // Allocate for free and full-version names:
    for (int i = 0; i < this.fullRunScores.length; i++) {
      this.fullRunNames[i] = new com.badlogic.gdx.utils.StringBuilder(16);
    }
    for (int i = 0; i < this.freeRunScores.length; i++) {
      this.freeRunNames[i] = new com.badlogic.gdx.utils.StringBuilder(16);
    }
    // Create data to populate high scores tables for free and full versions:
    this.reset(false);
  }

  /**
   * Records the player's score for the given stage and saves the data.
   *
   * @param stage the stage number (1-based)
   * @param score the score achieved
   */
  public final void recordScore(final int stage, final int score) {
    // A stage outside 1..25 in the full version, or 1..10 in the free version, throws
    // here, before save runs. Save failures below are only printed.
    if (!this.game.freeVersion) {
      // Only this stage's slot is overwritten, whatever it held before. For example, stage 3 in
      // the full version writes fullRunScores[2] and copies the current nameInput into
      // fullRunNames[2].
      this.fullRunScores[stage - 1] = score;
      this.fullRunNames[stage - 1].clear();
      this.fullRunNames[stage - 1].append(this.game.nameInput);
    } else {
      this.freeRunScores[stage - 1] = score;
      this.freeRunNames[stage - 1].clear();
      this.freeRunNames[stage - 1].append(this.game.nameInput);
    }
    // save handles its own GdxRuntimeException and IOException, so this catch sees only other
    // exceptions that save lets through.
    try {
      this.save();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Draws the rotating background, the heading, the headers, the five rows of the current
   * version's table and, once finished is set, the return prompt. Apart from moving the column
   * positions and recolouring the sprite and font, it only reads state.
   */
  public final void render(final com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {
    this.sprite.setRotation(this.angle1);
    // Each copy gets a new random tint on every frame, independent of highlightColor's timer, and
    // is drawn at alpha 0.15.
    this.sprite.setColor(com.badlogic.gdx.math.MathUtils.random(0F, 1F), com.badlogic.gdx.math.MathUtils.random(0F, 1F),
        com.badlogic.gdx.math.MathUtils.random(0F, 1F), 1F);
    this.sprite.draw(batch, .15F);

    this.sprite.setRotation(this.angle2);
    this.sprite.setColor(com.badlogic.gdx.math.MathUtils.random(0F, 1F), com.badlogic.gdx.math.MathUtils.random(0F, 1F),
        com.badlogic.gdx.math.MathUtils.random(0F, 1F), 1F);
    this.sprite.draw(batch, .15F);

    this.sprite.setRotation(this.angle3);
    this.sprite.setColor(com.badlogic.gdx.math.MathUtils.random(0F, 1F), com.badlogic.gdx.math.MathUtils.random(0F, 1F),
        com.badlogic.gdx.math.MathUtils.random(0F, 1F), 1F);
    this.sprite.draw(batch, .15F);

    this.sprite.setRotation(this.angle4);
    this.sprite.setColor(com.badlogic.gdx.math.MathUtils.random(0F, 1F), com.badlogic.gdx.math.MathUtils.random(0F, 1F),
        com.badlogic.gdx.math.MathUtils.random(0F, 1F), 1F);
    this.sprite.draw(batch, .15F);

    this.sprite.setRotation(this.angle5);
    this.sprite.setColor(com.badlogic.gdx.math.MathUtils.random(0F, 1F), com.badlogic.gdx.math.MathUtils.random(0F, 1F),
        com.badlogic.gdx.math.MathUtils.random(0F, 1F), 1F);
    this.sprite.draw(batch, .15F);

    this.sprite.setRotation(this.angle6);
    this.sprite.setColor(com.badlogic.gdx.math.MathUtils.random(0F, 1F), com.badlogic.gdx.math.MathUtils.random(0F, 1F),
        com.badlogic.gdx.math.MathUtils.random(0F, 1F), 1F);
    this.sprite.draw(batch, .15F);

    // Sets the shared font scale, which stays set for whatever draws with hudFont next.
    this.game.hudFont.data.setScale(.28F, .28F);
    this.game.hudFont.setColor(this.titleColor.r, this.titleColor.g, this.titleColor.b, 1F);
    // The table shown, title included, follows game.freeVersion at the moment of drawing.
    if (!this.game.freeVersion) {
      this.game.hudFont.draw(batch, this.fullTitle, this.headingPos.x, this.headingPos.y, this.game.viewport.width, true);
    } else {
      this.game.hudFont.draw(batch, this.freeTitle, this.headingPos.x, this.headingPos.y, this.game.viewport.width, true);
    }

    this.game.hudFont.setColor(1F, 0F, 0F, 1F);
    this.game.hudFont.setColor(com.badlogic.gdx.graphics.Color.RED);
    this.game.hudFont.draw(batch, this.scoreLabel, this.scoreHeaderPos.x, this.scoreHeaderPos.y);
    this.game.hudFont.setColor(com.badlogic.gdx.graphics.Color.RED);
    this.game.hudFont.draw(batch, this.stageLabel, this.nameHeaderPos.x, this.nameHeaderPos.y);
    this.game.hudFont.setColor(com.badlogic.gdx.graphics.Color.RED);
    this.game.hudFont.draw(batch, this.nameLabel, this.rightColumnPos.x, this.rightColumnPos.y);
    this.game.hudFont.setColor(1F, 1F, 1F, 1F);
    // The y positions are fields that each loop advances. Rewinding them here keeps the rows from
    // drifting further down on every frame.
    this.scoreColumnPos.y = 180F;
    for (short row = 0; row < 5; row += 1) {
      this.lineBuffer.clear();
      if (this.game.freeVersion) {
        // The score text is rebuilt into the reused lineBuffer on every frame, using the ','
        // separator.
        NumberWriter.appendGroupedInt(this.lineBuffer, this.freeScores[row], this.separator);
        // A highlighted row takes highlightColor in every column; all other rows are drawn white.
        if (this.freeHighlighted[row]) {
          this.game.hudFont.setColor(this.highlightColor.r, this.highlightColor.g, this.highlightColor.b, 1F);
        } else {
          this.game.hudFont.setColor(1F, 1F, 1F, 1F);
        }
      } else {
        NumberWriter.appendGroupedInt(this.lineBuffer, this.fullScores[row], this.separator);
        if (this.fullHighlighted[row]) {
          this.game.hudFont.setColor(this.highlightColor.r, this.highlightColor.g, this.highlightColor.b, 1F);
        } else {
          this.game.hudFont.setColor(1F, 1F, 1F, 1F);
        }
      }
      this.game.hudFont.draw(batch, this.lineBuffer, this.scoreColumnPos.x, this.scoreColumnPos.y);
      this.scoreColumnPos.y += 30F;
    }
    this.stageColumnPos.y = 180F;
    for (short row = 0; row < 5; row += 1) {
      if (this.game.freeVersion) {
        if (this.freeHighlighted[row]) {
          this.game.hudFont.setColor(this.highlightColor.r, this.highlightColor.g, this.highlightColor.b, 1F);
        } else {
          this.game.hudFont.setColor(1F, 1F, 1F, 1F);
        }
        this.game.hudFont.draw(batch, String.valueOf(this.freeStages[row]), this.stageColumnPos.x, this.stageColumnPos.y);
      } else {
        if (this.fullHighlighted[row]) {
          this.game.hudFont.setColor(this.highlightColor.r, this.highlightColor.g, this.highlightColor.b, 1F);
        } else {
          this.game.hudFont.setColor(1F, 1F, 1F, 1F);
        }
        this.game.hudFont.draw(batch, String.valueOf(this.fullStages[row]), this.stageColumnPos.x, this.stageColumnPos.y);
      }
      this.stageColumnPos.y += 30F;
    }
    this.nameColumnPos.y = 180F;
    for (short row = 0; row < 5; row += 1) {
      if (this.game.freeVersion) {
        if (this.freeHighlighted[row]) {
          this.game.hudFont.setColor(this.highlightColor.r, this.highlightColor.g, this.highlightColor.b, 1F);
        } else {
          this.game.hudFont.setColor(1F, 1F, 1F, 1F);
        }
        this.game.hudFont.draw(batch, this.freeNames[row], this.nameColumnPos.x, this.nameColumnPos.y);
      } else {
        if (this.fullHighlighted[row]) {
          this.game.hudFont.setColor(this.highlightColor.r, this.highlightColor.g, this.highlightColor.b, 1F);
        } else {
          this.game.hudFont.setColor(1F, 1F, 1F, 1F);
        }
        this.game.hudFont.draw(batch, this.fullNames[row], this.nameColumnPos.x, this.nameColumnPos.y);
      }
      this.nameColumnPos.y += 30F;
    }
    // The return prompt is drawn only after phase 1 sets finished. In phase 4 it switches from
    // white to Color.RED.
    if (this.finished) {
      if (this.phase == 4) {
        this.game.hudFont.setColor(com.badlogic.gdx.graphics.Color.RED);
      } else {
        this.game.hudFont.setColor(1f, 1f, 1f, 1f);
      }
      // Wrapped to the viewport width at y 400.
      this.game.hudFont.draw(batch, this.returnLabel, 0f, 400f, this.game.viewport.width, true);
    }
  }

  /**
   * Advances the animation timers and the screen sequence once per frame. mainMenu and context are
   * used only in phase 5.
   */
  public final void update(final MainMenuScreen mainMenu, final Context context) {
    // Advance the color cycle and flash the highlight color.
    this.colorCycle.render(null, this.titleColor);
    this.colorTimer += Gdx.graphics.getDeltaTime();
    // At 60 frames per second the delta is about 0.0167, so the timer passes 0.1 on the seventh
    // frame and the highlight changes about every seven frames.
    if (this.colorTimer > this.flashInterval) {
      this.colorTimer = 0f;
      this.highlightColor.r = com.badlogic.gdx.math.MathUtils.random(0F, 1F);
      this.highlightColor.g = com.badlogic.gdx.math.MathUtils.random(0F, 1F);
      this.highlightColor.b = com.badlogic.gdx.math.MathUtils.random(0F, 1F);
    }
    // Angles step by fixed amounts per update, not scaled by Gdx.graphics.getDeltaTime(), so their pace
    // follows the frame rate.
    this.angle1 += .3F;
    this.angle2 += .55F;
    this.angle3 += 1.0F;
    this.angle4 += 1.19F;
    this.angle5 += .11F;
    this.angle6 += 1.50F;

    // Phases run 1 to 5 and back to 1. Phase 1 prepares highScoresMusic and waits out
    // pauseDuration. Phase 2 moves straight on to 3 because finished is already set. Phase 3 waits
    // for Gdx.input.justTouched(). Phase 4 fades the volume, and phase 5 returns to the menu.
    switch (this.phase) {
      case 1: // Intro
        // Checking isPlaying keeps the track from restarting on every frame of the intro. Starting
        // it also stops other music and sets volume back to 1, so phase 4 fades from full.
        if (!this.game.musicManager.highScoresMusic.isPlaying()) {
          this.game.musicManager.stopAll();
          this.game.musicManager.highScoresMusic.setVolume(this.game.musicManager.volume = 1.0f);
          this.game.musicManager.highScoresMusic.play();
        }

        elapsed += Gdx.graphics.getDeltaTime();
        // With pauseDuration at 0.5, the prompt appears on the first frame after half a second of
        // accumulated delta.
        if (elapsed > this.pauseDuration) {
          elapsed = 0;
          this.finished = true;
          this.phase = 2;
        }
        break;
      case 2:
        if (this.finished) {
          this.phase = 3;
        }
        break;
      case 3:
        // A touch or click on that frame moves the sequence to the fade and plays the confirm
        // sound at volume 0.55.
        if (Gdx.input.justTouched()) {
          this.game.confirmSound.play(.55f);
          this.phase = 4;
          elapsed = 0;
        }
        break;
      case 4: // Outro
        // volume drops by 0.01 per update, so starting from 1.0 it reaches 0.03 or less after
        // about 97 updates, and then the music stops.
        this.game.musicManager.highScoresMusic
            .setVolume(Math.abs(this.game.musicManager.volume -= 0.01f));
        if (this.game.musicManager.volume <= 0.03f) {
          this.game.musicManager.highScoresMusic.stop();
          elapsed = 0;
          this.phase = 5;
        }
        break;
      case 5:
        // Hands control back to the menu and rewinds this screen, so the next visit starts in
        // phase 1 with no rows highlighted.
        mainMenu.show(context);
        this.game.screen = Game.Screen.MENU;
        this.phase = 1;
        this.finished = false;
        this.clearHighlights();
        break;
    }
  }

  /**
   * Puts the unlock flag, stage progress, player name, both ranked tables, every run slot and
   * targetScore back to defaults. When serialize is true, it also writes them through save.
   */
  final void reset(final boolean serialize) {
    // Free resources used to restore highscores from load.
    if (this.reader != null) {
      try {
        this.reader.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    // Stages are 1-based, so 1 is the lowest valid value, matching the field defaults in Game.
    this.game.unlocked = false;
    this.game.fullHighestStage = 1;
    this.game.freeHighestStage = 1;
    this.game.fullSelectedStage = 1;
    this.game.freeSelectedStage = 1;

    this.game.nameInput.clear();
    this.game.nameInput.append(this.game.defaultPlayerName);

    // Set default values for high scores:
    for (int i = 0; i < this.defaultScores.length; i++) {
      this.freeScores[i] = this.defaultScores[i];
      this.freeStages[i] = this.defaultStages[i];
      this.freeNames[i].clear();
      this.freeNames[i].append(this.defaultNames[i]);
      this.fullScores[i] = this.defaultScores[i];
      this.fullStages[i] = this.defaultStages[i];
      this.fullNames[i].clear();
      this.fullNames[i].append(this.defaultNames[i]);
    }
    // Run slots go back to score 0 with an empty name.
    for (int i = 0; i < this.fullRunScores.length; i++) {
      this.fullRunScores[i] = 0;
      this.fullRunNames[i].clear();
      this.fullRunNames[i].append(this.emptyText);
    }
    for (int i = 0; i < this.freeRunScores.length; i++) {
      this.freeRunScores[i] = 0;
      this.freeRunNames[i].clear();
      this.freeRunNames[i].append(this.emptyText);
    }
    // Set the target score to the highest available in the high scores list:
    this.game.targetScore = this.defaultScores[0];

    // The constructor passes false, so building the object never writes the file; load passes true
    // after a failed read.
    if (serialize) {
      try {
        this.save();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Sorts only the current version's table. A bubble sort puts the scores in ascending order,
   * moving each row's name, stage and highlight flag with it, and then all four arrays are
   * reversed so the highest score comes first. For example, scores 100, 500, 300, 50 and 200
   * become 50, 100, 200, 300, 500 after three passes with swaps and one empty pass, and then 500,
   * 300, 200, 100, 50.
   */
  final void sortScores() {
    if (this.game.freeVersion) {
      int n = this.freeScores.length;
      while (true) {
        int newn = 0;
        // n shrinks to the index of the last swap, because everything past it is already in order.
        // The loop ends when a pass makes no swap.
        for (int i = 1; i < n; i++) {
          // The strict comparison leaves equal scores in place, so after the reversal a tied row
          // that came later ends up above the earlier one.
          if (this.freeScores[i - 1] > this.freeScores[i]) {
            int swap = this.freeScores[i - 1];
            this.freeScores[i - 1] = this.freeScores[i];
            this.freeScores[i] = swap;
            // Names are copied through scratch into the existing builders rather than swapping
            // references.
            this.scratch.clear();
            this.scratch.append(this.freeNames[i - 1]);
            this.freeNames[i - 1].clear();
            this.freeNames[i - 1].append(this.freeNames[i]);
            this.freeNames[i].clear();
            this.freeNames[i].append(this.scratch);
            swap = this.freeStages[i - 1];
            this.freeStages[i - 1] = this.freeStages[i];
            this.freeStages[i] = swap;
            final boolean swap1 = this.freeHighlighted[i - 1];
            this.freeHighlighted[i - 1] = this.freeHighlighted[i];
            this.freeHighlighted[i] = swap1;

            newn = i;
          }
        }
        if ((n = newn) <= 0) {
          // The reversal builds new arrays and assigns them to the fields, copying the names into
          // fresh builders.
          final int[] reverse = new int[5];
          for (int i = 0; i < 5; i++) {
            reverse[i] = this.freeScores[4 - i];
          }
          this.freeScores = reverse;

          final int[] srevese = new int[5];
          for (int i = 0; i < 5; i++) {
            srevese[i] = this.freeStages[4 - i];
          }
          this.freeStages = srevese;

          final com.badlogic.gdx.utils.StringBuilder[] nrevese = new com.badlogic.gdx.utils.StringBuilder[5];
          for (int i = 0; i < 5; i++) {
            nrevese[i] = new com.badlogic.gdx.utils.StringBuilder(16);
            nrevese[i].append(this.freeNames[4 - i]);
          }
          this.freeNames = nrevese;

          final boolean[] hrevese = new boolean[5];
          for (int i = 0; i < 5; i++) {
            hrevese[i] = this.freeHighlighted[4 - i];
          }
          this.freeHighlighted = hrevese;
          break;
        }
      }
    } else {
      // The same algorithm, applied to the full-version arrays.
      int n = this.fullScores.length;
      while (true) {
        int newn = 0;
        for (int i = 1; i < n; i++) {
          if (this.fullScores[i - 1] > this.fullScores[i]) {
            int swap = this.fullScores[i - 1];
            this.fullScores[i - 1] = this.fullScores[i];
            this.fullScores[i] = swap;
            this.scratch.clear();
            this.scratch.append(this.fullNames[i - 1]);
            this.fullNames[i - 1].clear();
            this.fullNames[i - 1].append(this.fullNames[i]);
            this.fullNames[i].clear();
            this.fullNames[i].append(this.scratch);
            swap = this.fullStages[i - 1];
            this.fullStages[i - 1] = this.fullStages[i];
            this.fullStages[i] = swap;
            final boolean swap1 = this.fullHighlighted[i - 1];
            this.fullHighlighted[i - 1] = this.fullHighlighted[i];
            this.fullHighlighted[i] = swap1;

            newn = i;
          }
        }
        if ((n = newn) <= 0) {
          final int[] reverse = new int[5];
          for (int i = 0; i < 5; i++) {
            reverse[i] = this.fullScores[4 - i];
          }
          this.fullScores = reverse;

          final int[] srevese = new int[5];
          for (int i = 0; i < 5; i++) {
            srevese[i] = this.fullStages[4 - i];
          }
          this.fullStages = srevese;

          final com.badlogic.gdx.utils.StringBuilder[] nrevese = new com.badlogic.gdx.utils.StringBuilder[5];
          for (int i = 0; i < 5; i++) {
            nrevese[i] = new com.badlogic.gdx.utils.StringBuilder(16);
            nrevese[i].append(this.fullNames[4 - i]);
          }
          this.fullNames = nrevese;

          final boolean[] hrevese = new boolean[5];
          for (int i = 0; i < 5; i++) {
            hrevese[i] = this.fullHighlighted[4 - i];
          }
          this.fullHighlighted = hrevese;
          break;
        }
      }
    }
  }

  /**
   * Prepares the screen for a visit from the menu: the intro phase, with the return prompt hidden
   * until pauseDuration has passed.
   */
  final void show() {
    this.phase = 1;
    // Zeroing elapsed gives each visit the full pause before the prompt appears.
    this.elapsed = 0;
    this.finished = false;
  }

  /**
   * Reads back the 109 lines save writes, in the same order, each through cipher.decrypt. The
   * saved freeVersion is not applied: setVersion sets it before it loads. targetScore becomes the
   * top score of the version being played. A missing or unreadable file restores the defaults
   * with reset(true), which writes a new one.
   */
  final void load() {
    try {
      // If the file is missing, the failure from read lands in the catch below, which rebuilds the
      // file with defaults.
      this.reader = new BufferedReader(new InputStreamReader(Gdx.files.local(this.saveFileName).read()));
      this.game.unlocked = this.trueText.equals(this.readLine());
      // This line holds freeVersion and is read only to keep the later lines aligned.
      this.readLine();
      this.game.debugMode = this.trueText.equals(this.readLine());
      this.game.showFps = this.trueText.equals(this.readLine());
      // parseInt throws NumberFormatException on a bad line, and the catch treats that like any
      // other read failure.
      this.game.fullHighestStage = Integer.parseInt(this.readLine());
      this.game.fullSelectedStage = Integer.parseInt(this.readLine());
      this.game.freeHighestStage = Integer.parseInt(this.readLine());
      this.game.freeSelectedStage = Integer.parseInt(this.readLine());
      this.game.nameInput.clear();
      this.game.nameInput.append(this.readLine());
      // These loops follow save's order exactly: score, stage and name for each ranked row, then
      // score and name for each run slot.
      for (int i = 0; i < this.freeNames.length; i++) {
        this.freeScores[i] = Integer.parseInt(this.readLine());
        this.freeStages[i] = Integer.parseInt(this.readLine());
        this.freeNames[i].clear();
        this.freeNames[i].append(this.readLine());
      }
      for (int i = 0; i < this.fullNames.length; i++) {
        this.fullScores[i] = Integer.parseInt(this.readLine());
        this.fullStages[i] = Integer.parseInt(this.readLine());
        this.fullNames[i].clear();
        this.fullNames[i].append(this.readLine());
      }
      for (int i = 0; i < this.fullRunScores.length; i++) {
        this.fullRunScores[i] = Integer.parseInt(this.readLine());
        this.fullRunNames[i].clear();
        this.fullRunNames[i].append(this.readLine());
      }
      for (int i = 0; i < this.freeRunScores.length; i++) {
        this.freeRunScores[i] = Integer.parseInt(this.readLine());
        this.freeRunNames[i].clear();
        this.freeRunNames[i].append(this.readLine());
      }
      this.reader.close();
      // Set to null after closing, so a later reset finds no stream to close.
      this.reader = null;
      this.game.targetScore = this.game.freeVersion ? this.freeScores[0] : this.fullScores[0];
    } catch (IOException | RuntimeException e) {
      this.reset(true);
    }
  }

  /**
   * Turns end of file into an IOException, so a short file takes load's reset path instead of
   * passing null on to parsing.
   */
  private String readLine() throws IOException {
    final String line = this.reader.readLine();
    if (line == null) {
      throw new IOException("The save file ends early.");
    }
    return this.cipher.decrypt(line);
  }

  /**
   * Each value goes on its own line after passing through cipher.encrypt. First come unlocked,
   * freeVersion, debugMode, showFps, fullHighestStage, fullSelectedStage, freeHighestStage,
   * freeSelectedStage and the player name. Then come score, stage and name for five free and five
   * full rows. Last come score and name for 25 full-version and 10 free-version run slots, 109
   * lines in all. Any reader must follow this order, and the layout holds only while encrypt's
   * output contains no newline.
   */
  public final void save() {
    // Declared outside the try so that every handler can close it.
    BufferedWriter writer = null;

    try {
      // write(false) replaces the file's contents rather than appending to them.
      writer = new BufferedWriter(new OutputStreamWriter(Gdx.files.local(this.saveFileName)
          .write(false)));

      // Each boolean is written as the word true or false before encryption.
      if (this.game.unlocked) {
        writer.write(this.cipher.encrypt(this.trueText));
      } else {
        writer.write(this.cipher.encrypt(this.falseText));
      }
      writer.write(this.newline);
      if (this.game.freeVersion) {
        writer.write(this.cipher.encrypt(this.trueText));
      } else {
        writer.write(this.cipher.encrypt(this.falseText));
      }
      writer.write(this.newline);
      if (this.game.debugMode) {
        writer.write(this.cipher.encrypt(this.trueText));
      } else {
        writer.write(this.cipher.encrypt(this.falseText));
      }
      writer.write(this.newline);
      if (this.game.showFps) {
        writer.write(this.cipher.encrypt(this.trueText));
      } else {
        writer.write(this.cipher.encrypt(this.falseText));
      }
      writer.write(this.newline);
      writer.write(this.cipher.encrypt(String.valueOf(this.game.fullHighestStage)));
      writer.write(this.newline);
      writer.write(this.cipher.encrypt(String.valueOf(this.game.fullSelectedStage)));
      writer.write(this.newline);
      writer.write(this.cipher.encrypt(String.valueOf(this.game.freeHighestStage)));
      writer.write(this.newline);
      writer.write(this.cipher.encrypt(String.valueOf(this.game.freeSelectedStage)));
      writer.write(this.newline);
      // The player name is saved as typed, so a newline inside it would shift every later line
      // that load reads.
      writer.write(this.cipher.encrypt(this.game.nameInput.toString()));
      writer.write(this.newline);
      for (int i = 0; i < this.freeNames.length; i++) {
        writer.write(this.cipher.encrypt(String.valueOf(this.freeScores[i])));
        writer.write(this.newline);
        writer.write(this.cipher.encrypt(String.valueOf(this.freeStages[i])));
        writer.write(this.newline);
        writer.write(this.cipher.encrypt(this.freeNames[i].toString()));
        writer.write(this.newline);
      }
      for (int i = 0; i < this.fullNames.length; i++) {
        writer.write(this.cipher.encrypt(String.valueOf(this.fullScores[i])));
        writer.write(this.newline);
        writer.write(this.cipher.encrypt(String.valueOf(this.fullStages[i])));
        writer.write(this.newline);
        writer.write(this.cipher.encrypt(this.fullNames[i].toString()));
        writer.write(this.newline);
      }
      for (int i = 0; i < this.fullRunScores.length; i++) {
        writer.write(this.cipher.encrypt(String.valueOf(this.fullRunScores[i])));
        writer.write(this.newline);
        writer.write(this.cipher.encrypt(this.fullRunNames[i].toString()));
        writer.write(this.newline);
      }
      for (int i = 0; i < this.freeRunScores.length; i++) {
        writer.write(this.cipher.encrypt(String.valueOf(this.freeRunScores[i])));
        writer.write(this.newline);
        writer.write(this.cipher.encrypt(this.freeRunNames[i].toString()));
        writer.write(this.newline);
      }
    } catch (com.badlogic.gdx.utils.GdxRuntimeException gdxrte) {
      if (writer != null) {
        try {
          writer.close();
        } catch (IOException ambiguous) {}
      }
    } catch (IOException ioe) {
      if (writer != null) {
        try {
          writer.close();
        } catch (IOException ambiguous) {}
      }
    } finally {
      // The finally block closes the writer on every path, which also flushes buffered lines;
      // closing a writer that is already closed has no effect.
      if (writer != null) {
        try {
          writer.close();
        } catch (IOException ambiguous) {}
      }
    }
  }

  // SCRATCH
  private final com.badlogic.gdx.utils.StringBuilder lineBuffer;
}
