/*
 * Keeps a fixed pool of bot sprites in lanes, one lane per atlas frame, and drives their whole
 * life: spawn wakes one idle bot in the next lane, round-robin, just off the left or right screen
 * edge on a random path row. update moves every active bot sideways by a fixed step per call and
 * puts it back to sleep once it passes the far edge. While the chaos bar is empty, update also
 * fires grey bullets from BulletManager's pool on a timer and re-rolls each bot's beam colour.
 * draw paints each active bot's tinted beam, then its lane's frame, on top. activeCount is kept by
 * spawn, update and reset and is read by the draw and update scans; each lane's frame sprite is
 * shared by that lane's bots, so draw moves and mirrors it again for every bot.
 */
package com.game.droid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.game.droid.Game.Direction;

/**
 * Pools bots in 29 lanes of slotsPerLane slots each, one lane per bot frame. All bot objects are
 * built in the constructor and reused by toggling their active flag, so spawn and update never
 * allocate.
 */
public final class BotSpawner
{
   /**
    * Pool of bot bullets that update takes from; this class marks bullets active and raises
    * botBulletCount itself.
    */
   private final BulletManager bulletManager;
   /**
    * Told about every activated bot through spawnDot, with the bot's start position, size,
    * direction and speed.
    */
   private final FlashEffects flashEffects;
   /**
    * Seconds since the last volley. update adds to it every call but resets it only when a volley
    * fires, so it keeps growing while the chaos bar is not empty, and the first update after the
    * bar empties fires at once if more than volleyInterval has built up.
    */
   private float elapsedTime;
   /**
    * Minimum gap in seconds between volleys; the test in update is strictly greater than 0.31.
    */
   private final float volleyInterval;
   /**
    * Entry i holds the slots of lane i+1. draw and update use the same i to fetch frames.get(i),
    * and spawn uses laneIndex the same way.
    */
   private final Array<AnimatedSprite[]> laneGroups;
   private final com.badlogic.gdx.math.Vector2 startPos;
   /**
    * Rolled on each spawn. LEFT means the bot starts past the right edge and moves left; RIGHT
    * means it starts past the left edge and moves right.
    */
   private Direction spawnSide;
   private final com.badlogic.gdx.math.Vector2 tmpPos1;
   private final com.badlogic.gdx.math.Vector2 tmpPos2;
   /**
    * Twenty-nine sprites, flipped vertically once in the constructor. All bots of a lane draw
    * through the same sprite, so its position and horizontal mirroring are rewritten before each
    * bot is drawn.
    */
   public final com.badlogic.gdx.utils.Array<com.badlogic.gdx.graphics.g2d.Sprite> frames;
   /**
    * Read once from the viewport. It sets the spawn x for LEFT bots and the despawn bound for
    * RIGHT bots.
    */
   private final float screenWidth;
   @SuppressWarnings("unused")
   private final float screenHeight;
   /**
    * Nine sounds. Each spawn call plays one at random at volume 0.55.
    */
   final Array<com.badlogic.gdx.audio.Sound> botSounds;
   private final com.badlogic.gdx.audio.Sound botSound1;
   private final com.badlogic.gdx.audio.Sound botSound2;
   private final com.badlogic.gdx.audio.Sound botSound3;
   private final com.badlogic.gdx.audio.Sound botSound4;
   private final com.badlogic.gdx.audio.Sound botSound5;
   private final com.badlogic.gdx.audio.Sound botSound6;
   private final com.badlogic.gdx.audio.Sound botSound7;
   private final com.badlogic.gdx.audio.Sound botSound8;
   private final com.badlogic.gdx.audio.Sound botSound9;
   /**
    * Inclusive upper bound for MathUtils.random(int), which covers 0 through 8 for nine sounds.
    */
   private final int soundMaxIndex;

   /**
    * Most bots one lane can hold at once. When all three are active, a spawn call into that lane
    * activates nothing.
    */
   public final short slotsPerLane;
   /**
    * Fixed alpha for every beam. Only the RGB part of a bot's colour reaches the beam.
    */
   private final float beamAlpha;
   /**
    * One sprite serves every beam; draw re-tints and moves it before each bot.
    */
   private final com.badlogic.gdx.graphics.g2d.Sprite beamSprite;
   /**
    * Used as the off-screen margin for spawn x and for despawn bounds.
    */
   private final float beamWidth;
   /**
    * Half the beam width; subtracting it from a bot's centre x gives the beam's left edge.
    */
   private final float beamHalfWidth;

   /**
    * Seconds between colour re-rolls for each bot, checked in update.
    */
   private final float frameTime;

   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite1;
   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite2;
   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite3;
   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite4;
   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite5;
   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite6;
   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite7;
   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite8;
   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite9;
   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite10;
   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite11;
   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite12;
   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite13;
   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite14;
   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite15;
   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite16;
   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite17;
   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite18;
   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite19;
   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite20;
   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite21;
   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite22;
   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite23;
   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite24;
   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite25;
   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite26;
   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite27;
   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite28;
   private final com.badlogic.gdx.graphics.g2d.Sprite botSprite29;

   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane1;
   
   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane2;
   
   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane3;
   
   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane4;
   
   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane5;
   
   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane6;
   
   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane7;
   
   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane8;
   
   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane9;
   
   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane10;
   
   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane11;
   
   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane12;
   
   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane13;
   
   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane14;
   
   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane15;
   
   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane16;
   
   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane17;
   
   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane18;
   
   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane19;
   
   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane20;
   
   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane21;
   
   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane22;
   
   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane23;
   
   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane24;
   
   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane25;
   
   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane26;
   
   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane27;
   
   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane28;
   
   @SuppressWarnings("unused")
   private final AnimatedSprite[] lane29;
   
   /**
    * Count of entries in laneGroups, 29 after construction; it bounds the lane loops in reset,
    * draw and update and the wrap of spawnIndex.
    */
   private final int laneTotal;

   /**
    * Lane the next spawn uses. It runs 0 to 28 and wraps to 0, so consecutive spawns step through
    * the frames in order.
    */
   private int spawnIndex;
   /**
    * Index into context.botPaths, rolled on each spawn; only the y of that entry is kept.
    */
   private int pathIndex;
   /**
    * Copy of spawnIndex taken before it advances, so it names the lane this spawn call fills.
    */
   private int laneIndex;
   /**
    * Counts active bots met so far in the current draw or update scan; both methods reset it to 0
    * at the start.
    */
   private int visitedCount;
   /**
    * Number of active bots: spawn adds one per activation, update takes one off per bot that
    * leaves the screen, and reset sets it to 0.
    */
   public short activeCount;

   /**
    * Loads the nine sounds and thirty atlas sprites, flips them vertically, and builds 29 lanes of
    * three idle bots each, every bot sized from its lane's frame.
    */
   @SuppressWarnings("boxing")
   public BotSpawner(final Game game, final BulletManager bulletManager, final FlashEffects flashEffects)
   {
      this.bulletManager = bulletManager;
      this.flashEffects = flashEffects;
      
      elapsedTime = 0;
      volleyInterval = 0.31f;
      slotsPerLane = 3;
      laneGroups = new Array<>();
      startPos = new com.badlogic.gdx.math.Vector2(0, 0);
      spawnSide = Direction.LEFT;
      tmpPos1 = new com.badlogic.gdx.math.Vector2(0, 0);
      tmpPos2 = new com.badlogic.gdx.math.Vector2(0, 0);

      frames = new Array<>();

      // Captured once, so later viewport size changes do not reach the spawn and despawn bounds.
      screenWidth = game.viewport.width;
      screenHeight = game.viewport.height;
      
      botSounds = new Array<>();
      botSound1 = Gdx.audio.newSound(Gdx.files.internal("sounds/Bot1.ogg"));
      botSound2 = Gdx.audio.newSound(Gdx.files.internal("sounds/Bot2.ogg"));
      botSound3 = Gdx.audio.newSound(Gdx.files.internal("sounds/Bot3.ogg"));
      botSound4 = Gdx.audio.newSound(Gdx.files.internal("sounds/Bot4.ogg"));
      botSound5 = Gdx.audio.newSound(Gdx.files.internal("sounds/Bot5.ogg"));
      botSound6 = Gdx.audio.newSound(Gdx.files.internal("sounds/Bot6.ogg"));
      botSound7 = Gdx.audio.newSound(Gdx.files.internal("sounds/Bot7.ogg"));
      botSound8 = Gdx.audio.newSound(Gdx.files.internal("sounds/Bot8.ogg"));
      botSound9 = Gdx.audio.newSound(Gdx.files.internal("sounds/Bot9.ogg"));

      botSounds.add(botSound1);
      botSounds.add(botSound2);
      botSounds.add(botSound3);
      botSounds.add(botSound4);
      botSounds.add(botSound5);
      botSounds.add(botSound6);
      botSounds.add(botSound7);
      botSounds.add(botSound8);
      botSounds.add(botSound9);

      // Nine sounds give 8.
      soundMaxIndex = (botSounds.size) - 1;

      frameTime = 0.11f;

      beamAlpha = 0.25f;
      beamSprite = game.atlas.createSprite("UFOBeam1");
      // Flipped vertically like the bot frames; draw never flips the beam again.
      beamSprite.flip(false, true);
      beamWidth = beamSprite.getWidth();
      // For example, a beam 64 wide gives 32.
      beamHalfWidth = beamSprite.getWidth() / 2;

      botSprite1 = game.atlas.createSprite("Bot1");
      botSprite2 = game.atlas.createSprite("Bot2");
      botSprite3 = game.atlas.createSprite("Bot3");
      botSprite4 = game.atlas.createSprite("Bot4");
      botSprite5 = game.atlas.createSprite("Bot5");
      botSprite6 = game.atlas.createSprite("Bot6");
      botSprite7 = game.atlas.createSprite("Bot7");
      botSprite8 = game.atlas.createSprite("Bot8");
      botSprite9 = game.atlas.createSprite("Bot9");
      botSprite10 = game.atlas.createSprite("Bot10");
      botSprite11 = game.atlas.createSprite("Bot11");
      botSprite12 = game.atlas.createSprite("Bot12");
      botSprite13 = game.atlas.createSprite("Bot13");
      botSprite14 = game.atlas.createSprite("Bot14");
      botSprite15 = game.atlas.createSprite("Bot15");
      botSprite16 = game.atlas.createSprite("Bot16");
      botSprite17 = game.atlas.createSprite("Bot17");
      botSprite18 = game.atlas.createSprite("Bot18");
      botSprite19 = game.atlas.createSprite("Bot19");
      botSprite20 = game.atlas.createSprite("Bot20");
      botSprite21 = game.atlas.createSprite("Bot21");
      botSprite22 = game.atlas.createSprite("Bot22");
      botSprite23 = game.atlas.createSprite("Bot23");
      botSprite24 = game.atlas.createSprite("Bot24");
      botSprite25 = game.atlas.createSprite("Bot25");
      botSprite26 = game.atlas.createSprite("Bot26");
      botSprite27 = game.atlas.createSprite("Bot27");
      botSprite28 = game.atlas.createSprite("Bot28");
      botSprite29 = game.atlas.createSprite("Bot29");

      frames.add(botSprite1);
      frames.add(botSprite2);
      frames.add(botSprite3);
      frames.add(botSprite4);
      frames.add(botSprite5);
      frames.add(botSprite6);
      frames.add(botSprite7);
      frames.add(botSprite8);
      frames.add(botSprite9);
      frames.add(botSprite10);
      frames.add(botSprite11);
      frames.add(botSprite12);
      frames.add(botSprite13);
      frames.add(botSprite14);
      frames.add(botSprite15);
      frames.add(botSprite16);
      frames.add(botSprite17);
      frames.add(botSprite18);
      frames.add(botSprite19);
      frames.add(botSprite20);
      frames.add(botSprite21);
      frames.add(botSprite22);
      frames.add(botSprite23);
      frames.add(botSprite24);
      frames.add(botSprite25);
      frames.add(botSprite26);
      frames.add(botSprite27);
      frames.add(botSprite28);
      frames.add(botSprite29);

      // This vertical flip happens once; after this, draw only toggles horizontal mirroring.
      for (com.badlogic.gdx.graphics.g2d.Sprite frame : frames)
         frame.flip(false, true);

      // Lane n holds spriteIndex n and is added to laneGroups in order. Draw and update look up
      // frames by lane index, and spawn by laneIndex, so lane order must match frame order.
      lane1 = new AnimatedSprite[slotsPerLane];
      // Each slot gets its own AnimatedSprite, marked with the lane's spriteIndex and sized from
      // frame spriteIndex - 1 (frame 0 for lane 1).
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane1[i] = new AnimatedSprite();
         // variant is 2 for lanes 3, 6, 15, 17, 18, 24 and 27 and 1 for all other lanes.
         lane1[i].variant = 1;
         lane1[i].spriteIndex = 1;
         lane1[i].width = frames.get(lane1[i].spriteIndex - 1).getWidth();
         lane1[i].height = frames.get(lane1[i].spriteIndex - 1).getHeight();
         
      }
      
      // Becomes laneGroups index 0, which lines up with frames index 0.
      laneGroups.add(lane1);
      
      lane2 = new AnimatedSprite[slotsPerLane];
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane2[i] = new AnimatedSprite();
         lane2[i].variant = 1;
         lane2[i].spriteIndex = 2;
         lane2[i].width = frames.get(lane2[i].spriteIndex - 1).getWidth();
         lane2[i].height = frames.get(lane2[i].spriteIndex - 1).getHeight();
         
      }
      
      laneGroups.add(lane2);
      
      lane3 = new AnimatedSprite[slotsPerLane];
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane3[i] = new AnimatedSprite();
         lane3[i].variant = 2;
         lane3[i].spriteIndex = 3;
         lane3[i].width = frames.get(lane3[i].spriteIndex - 1).getWidth();
         lane3[i].height = frames.get(lane3[i].spriteIndex - 1).getHeight();
         
      }
      
      laneGroups.add(lane3);

      lane4 = new AnimatedSprite[slotsPerLane];
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane4[i] = new AnimatedSprite();
         lane4[i].variant = 1;
         lane4[i].spriteIndex = 4;
         lane4[i].width = frames.get(lane4[i].spriteIndex - 1).getWidth();
         lane4[i].height = frames.get(lane4[i].spriteIndex - 1).getHeight();
         
      }
      
      laneGroups.add(lane4);
      
      lane5 = new AnimatedSprite[slotsPerLane];
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane5[i] = new AnimatedSprite();
         lane5[i].variant = 1;
         lane5[i].spriteIndex = 5;
         lane5[i].width = frames.get(lane5[i].spriteIndex - 1).getWidth();
         lane5[i].height = frames.get(lane5[i].spriteIndex - 1).getHeight();
         
      }
      
      laneGroups.add(lane5);
      
      lane6 = new AnimatedSprite[slotsPerLane];
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane6[i] = new AnimatedSprite();
         lane6[i].variant = 2;
         lane6[i].spriteIndex = 6;
         lane6[i].width = frames.get(lane6[i].spriteIndex - 1).getWidth();
         lane6[i].height = frames.get(lane6[i].spriteIndex - 1).getHeight();
         
      }
      
      laneGroups.add(lane6);
      
      lane7 = new AnimatedSprite[slotsPerLane];
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane7[i] = new AnimatedSprite();
         lane7[i].variant = 1;
         lane7[i].spriteIndex = 7;
         lane7[i].width = frames.get(lane7[i].spriteIndex - 1).getWidth();
         lane7[i].height = frames.get(lane7[i].spriteIndex - 1).getHeight();
         
      }
      
      laneGroups.add(lane7);
      
      lane8 = new AnimatedSprite[slotsPerLane];
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane8[i] = new AnimatedSprite();
         lane8[i].variant = 1;
         lane8[i].spriteIndex = 8;
         lane8[i].width = frames.get(lane8[i].spriteIndex - 1).getWidth();
         lane8[i].height = frames.get(lane8[i].spriteIndex - 1).getHeight();
         
      }
      
      laneGroups.add(lane8);
      
      lane9 = new AnimatedSprite[slotsPerLane];
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane9[i] = new AnimatedSprite();
         lane9[i].variant = 1;
         lane9[i].spriteIndex = 9;
         lane9[i].width = frames.get(lane9[i].spriteIndex - 1).getWidth();
         lane9[i].height = frames.get(lane9[i].spriteIndex - 1).getHeight();
         
      }
      
      laneGroups.add(lane9);
      
      lane10 = new AnimatedSprite[slotsPerLane];
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane10[i] = new AnimatedSprite();
         lane10[i].variant = 1;
         lane10[i].spriteIndex = 10;
         lane10[i].width = frames.get(lane10[i].spriteIndex - 1).getWidth();
         lane10[i].height = frames.get(lane10[i].spriteIndex - 1).getHeight();
         
      }
      
      laneGroups.add(lane10);
      
      lane11 = new AnimatedSprite[slotsPerLane];
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane11[i] = new AnimatedSprite();
         lane11[i].variant = 1;
         lane11[i].spriteIndex = 11;
         lane11[i].width = frames.get(lane11[i].spriteIndex - 1).getWidth();
         lane11[i].height = frames.get(lane11[i].spriteIndex - 1).getHeight();
         
      }
      
      laneGroups.add(lane11);
      
      lane12 = new AnimatedSprite[slotsPerLane];
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane12[i] = new AnimatedSprite();
         lane12[i].variant = 1;
         lane12[i].spriteIndex = 12;
         lane12[i].width = frames.get(lane12[i].spriteIndex - 1).getWidth();
         lane12[i].height = frames.get(lane12[i].spriteIndex - 1).getHeight();
         
      }
      
      laneGroups.add(lane12);
      
      lane13 = new AnimatedSprite[slotsPerLane];
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane13[i] = new AnimatedSprite();
         lane13[i].variant = 1;
         lane13[i].spriteIndex = 13;
         lane13[i].width = frames.get(lane13[i].spriteIndex - 1).getWidth();
         lane13[i].height = frames.get(lane13[i].spriteIndex - 1).getHeight();
         
      }
      
      laneGroups.add(lane13);
      
      lane14 = new AnimatedSprite[slotsPerLane];
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane14[i] = new AnimatedSprite();
         lane14[i].variant = 1;
         lane14[i].spriteIndex = 14;
         lane14[i].width = frames.get(lane14[i].spriteIndex - 1).getWidth();
         lane14[i].height = frames.get(lane14[i].spriteIndex - 1).getHeight();
         
      }
      
      laneGroups.add(lane14);
      
      lane15 = new AnimatedSprite[slotsPerLane];
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane15[i] = new AnimatedSprite();
         lane15[i].variant = 2;
         lane15[i].spriteIndex = 15;
         lane15[i].width = frames.get(lane15[i].spriteIndex - 1).getWidth();
         lane15[i].height = frames.get(lane15[i].spriteIndex - 1).getHeight();
         
      }
      
      laneGroups.add(lane15);
      
      lane16 = new AnimatedSprite[slotsPerLane];
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane16[i] = new AnimatedSprite();
         lane16[i].variant = 1;
         lane16[i].spriteIndex = 16;
         lane16[i].width = frames.get(lane16[i].spriteIndex - 1).getWidth();
         lane16[i].height = frames.get(lane16[i].spriteIndex - 1).getHeight();
         
      }
      
      laneGroups.add(lane16);
      
      lane17 = new AnimatedSprite[slotsPerLane];
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane17[i] = new AnimatedSprite();
         lane17[i].variant = 2;
         lane17[i].spriteIndex = 17;
         lane17[i].width = frames.get(lane17[i].spriteIndex - 1).getWidth();
         lane17[i].height = frames.get(lane17[i].spriteIndex - 1).getHeight();
         
      }
      
      laneGroups.add(lane17);
      
      lane18 = new AnimatedSprite[slotsPerLane];
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane18[i] = new AnimatedSprite();
         lane18[i].variant = 2;
         lane18[i].spriteIndex = 18;
         lane18[i].width = frames.get(lane18[i].spriteIndex - 1).getWidth();
         lane18[i].height = frames.get(lane18[i].spriteIndex - 1).getHeight();
         
      }
      
      laneGroups.add(lane18);
      
      lane19 = new AnimatedSprite[slotsPerLane];
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane19[i] = new AnimatedSprite();
         lane19[i].variant = 1;
         lane19[i].spriteIndex = 19;
         lane19[i].width = frames.get(lane19[i].spriteIndex - 1).getWidth();
         lane19[i].height = frames.get(lane19[i].spriteIndex - 1).getHeight();
         
      }
      
      laneGroups.add(lane19);
      
      lane20 = new AnimatedSprite[slotsPerLane];
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane20[i] = new AnimatedSprite();
         lane20[i].variant = 1;
         lane20[i].spriteIndex = 20;
         lane20[i].width = frames.get(lane20[i].spriteIndex - 1).getWidth();
         lane20[i].height = frames.get(lane20[i].spriteIndex - 1).getHeight();
         
      }
      
      laneGroups.add(lane20);
      
      lane21 = new AnimatedSprite[slotsPerLane];
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane21[i] = new AnimatedSprite();
         lane21[i].variant = 1;
         lane21[i].spriteIndex = 21;
         lane21[i].width = frames.get(lane21[i].spriteIndex - 1).getWidth();
         lane21[i].height = frames.get(lane21[i].spriteIndex - 1).getHeight();
         
      }
      
      laneGroups.add(lane21);
      
      lane22 = new AnimatedSprite[slotsPerLane];
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane22[i] = new AnimatedSprite();
         lane22[i].variant = 1;
         lane22[i].spriteIndex = 22;
         lane22[i].width = frames.get(lane22[i].spriteIndex - 1).getWidth();
         lane22[i].height = frames.get(lane22[i].spriteIndex - 1).getHeight();
         
      }
      
      laneGroups.add(lane22);
      
      lane23 = new AnimatedSprite[slotsPerLane];
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane23[i] = new AnimatedSprite();
         lane23[i].variant = 1;
         lane23[i].spriteIndex = 23;
         lane23[i].width = frames.get(lane23[i].spriteIndex - 1).getWidth();
         lane23[i].height = frames.get(lane23[i].spriteIndex - 1).getHeight();
         
      }
      
      laneGroups.add(lane23);
      
      lane24 = new AnimatedSprite[slotsPerLane];
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane24[i] = new AnimatedSprite();
         lane24[i].variant = 2;
         lane24[i].spriteIndex = 24;
         lane24[i].width = frames.get(lane24[i].spriteIndex - 1).getWidth();
         lane24[i].height = frames.get(lane24[i].spriteIndex - 1).getHeight();
         
      }
      
      laneGroups.add(lane24);
      
      lane25 = new AnimatedSprite[slotsPerLane];
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane25[i] = new AnimatedSprite();
         lane25[i].variant = 1;
         lane25[i].spriteIndex = 25;
         lane25[i].width = frames.get(lane25[i].spriteIndex - 1).getWidth();
         lane25[i].height = frames.get(lane25[i].spriteIndex - 1).getHeight();
         
      }
      
      laneGroups.add(lane25);
      
      lane26 = new AnimatedSprite[slotsPerLane];
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane26[i] = new AnimatedSprite();
         lane26[i].variant = 1;
         lane26[i].spriteIndex = 26;
         lane26[i].width = frames.get(lane26[i].spriteIndex - 1).getWidth();
         lane26[i].height = frames.get(lane26[i].spriteIndex - 1).getHeight();
         
      }
      
      laneGroups.add(lane26);
      
      lane27 = new AnimatedSprite[slotsPerLane];
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane27[i] = new AnimatedSprite();
         lane27[i].variant = 2;
         lane27[i].spriteIndex = 27;
         lane27[i].width = frames.get(lane27[i].spriteIndex - 1).getWidth();
         lane27[i].height = frames.get(lane27[i].spriteIndex - 1).getHeight();
         
      }
      
      laneGroups.add(lane27);
      
      lane28 = new AnimatedSprite[slotsPerLane];
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane28[i] = new AnimatedSprite();
         lane28[i].variant = 1;
         lane28[i].spriteIndex = 28;
         lane28[i].width = frames.get(lane28[i].spriteIndex - 1).getWidth();
         lane28[i].height = frames.get(lane28[i].spriteIndex - 1).getHeight();
         
      }
      
      laneGroups.add(lane28);
      
      lane29 = new AnimatedSprite[slotsPerLane];
      for (short i = 0; i < slotsPerLane; i++)
      {
         lane29[i] = new AnimatedSprite();
         lane29[i].variant = 1;
         lane29[i].spriteIndex = 29;
         lane29[i].width = frames.get(lane29[i].spriteIndex - 1).getWidth();
         lane29[i].height = frames.get(lane29[i].spriteIndex - 1).getHeight();
         
      }
      
      laneGroups.add(lane29);
      
      // 29 lanes were added above, so this is 29.
      laneTotal = laneGroups.size;
   }

   /**
    * Puts every slot in every lane back to sleep and zeroes activeCount. spawnIndex, elapsedTime,
    * bot positions, colours and bullets keep their values.
    */
   public final void reset()
   {
      for (short i = 0; i < laneTotal; i++)
      {
         for (AnimatedSprite bot : laneGroups.get(i))
            bot.active = false;
      }

      activeCount = 0;
   }

   /**
    * Draws each active bot as its beam followed by its frame, walking lanes in order. Both sprites
    * are shared, so each is positioned and tinted right before it is drawn.
    */
   public final void draw(final com.badlogic.gdx.graphics.g2d.SpriteBatch batch)
   {
      // Counts only active bots reached in this pass; it is compared with activeCount below.
      visitedCount = 0;

      for (short i = 0; i < laneTotal; i++)
      {
         for (AnimatedSprite bot : laneGroups.get(i))
         {
            if (visitedCount == activeCount + 1)
               return;
            
            if (bot.active)
            {
               visitedCount++;
               // With libGDX, flip(true, false) swaps u and u2, so u > u2 means the shared frame
               // is mirrored right now. Each branch flips only when that state disagrees with
               // facingLeft; flip(false, false) changes nothing. After this block the frame is
               // mirrored exactly when the bot faces left. For example, an unmirrored frame and a
               // left-facing bot get one flip; the next bot in the lane, facing right, flips it
               // back.
               if (frames.get(i).u > frames.get(i).u2)
               {
                  if (!bot.facingLeft)
                  {
                     frames.get(i).flip(true, false);
                  }
                  else
                  {
                     frames.get(i).flip(false, false);
                  }
               }
               else
               {
                  if (bot.facingLeft)
                  {
                     frames.get(i).flip(true, false);
                  }
                  else
                  {
                     frames.get(i).flip(false, false);
                  }
               }

               // Tint comes from the bot's colour, which update re-rolls every frameTime. Alpha is
               // always beamAlpha.
               beamSprite.setColor(bot.color.r, bot.color.g, bot.color.b, beamAlpha);
               // drawPos comes from spawn and update. The beam is drawn before the frame so the
               // bot sprite sits on top of it.
               beamSprite.setPosition(bot.drawPos.x, bot.drawPos.y);
               beamSprite.draw(batch);

               // Set for every bot because the lane's sprite still holds the last bot's position.
               frames.get(i).setPosition(bot.position.x, bot.position.y);
               frames.get(i).draw(batch);
            }
         }
      }
   }

   @SuppressWarnings("boxing")
   public final void spawn(final Context context)
   {
      // Wraps after the last lane, so lane 29 is followed by lane 1 again.
      if (spawnIndex > laneTotal - 1)
         spawnIndex = 0;

      // spawnIndex advances even when the chosen lane is full, so a full lane is skipped, not
      // retried.
      laneIndex = spawnIndex;
      spawnIndex++;

      // Pick the spawn row; stages 8 and 16 use a narrower range.
      if (context.stageNumber == 8 || context.stageNumber == 16)
         pathIndex = MathUtils.random(2, 3);
      else
         pathIndex = MathUtils.random(2, 5);

      // Even chance of each side.
      if (MathUtils.randomBoolean())
         spawnSide = Direction.LEFT;
      else
         spawnSide = Direction.RIGHT;

      // Play a random bot sound.
      botSounds.get(MathUtils.random(soundMaxIndex)).play(0.55f);

      // Fills the first idle slot of the lane. If all three slots are active, the loop ends with
      // nothing activated, though the path, side and sound were still rolled and played.
      for (AnimatedSprite bot : laneGroups.get(laneIndex))
      {
         if (!bot.active)
         {
            bot.active = true;
            activeCount++;

            // pathIndex reaches 5 (or 3 for stages 8 and 16), since MathUtils.random(int, int)
            // includes both ends. context.botPaths therefore needs at least six entries.
            bot.position.x = context.botPaths[pathIndex].x;
            // Only the row's y is kept: the x copied just above is replaced by an off-screen x
            // further down.
            bot.position.y = context.botPaths[pathIndex].y;
            // The bot's y is the path row's y minus 79.
            bot.position.y -= 79.0f;

            bot.direction = spawnSide;
            // A fresh timer makes the first colour re-roll come frameTime after the spawn.
            bot.timer = 0;

            // Worked example with an 800-wide viewport and a 64-wide beam: a LEFT bot starts at x
            // = 800 + 32 = 832 and despawns once x < -64; a RIGHT bot starts at -64 and despawns
            // once x > 864.
            if (bot.direction == Direction.LEFT)
            {
               bot.position.x = screenWidth + beamHalfWidth + 0;
               bot.facingLeft = true;
            }
            else
            {
               bot.position.x = -beamWidth - 0;
               bot.facingLeft = false;
            }

            // Randomly initialize the bot's speed.
            bot.velocity.x = MathUtils.random(2, 4);
            // Speed is 2, 3 or 4 whole units per update call, because MathUtils.random(int, int)
            // includes both ends. The beam's left edge is the frame's centre minus half the beam:
            // a 40-wide frame and a 64-wide beam give drawPos.x = x + 20 - 32 = x - 12.
            bot.drawPos.x = bot.position.x + (frames.get(laneIndex).getWidth() / 2) - beamHalfWidth;

            // Only bots of spriteIndex 9 get their beam 18 units further along y; update never
            // changes drawPos.y, so this offset holds for the bot's whole pass.
            if (bot.spriteIndex == 9)
               bot.drawPos.y = bot.position.y + 18;
            else
               bot.drawPos.y = bot.position.y;

            // The effect gets the same position object the bot moves with, plus its size,
            // direction and speed.
            flashEffects.spawnDot(bot.position, bot.width, bot.height, bot.direction, bot.velocity.x);

            // One activation per spawn call at most.
            break;
         }
      }
   }

   /**
    * Advances every active bot one step, fires a volley when due, and keeps beam positions and
    * colours current. Motion is a fixed amount per call, not scaled by delta time, so speed on
    * screen follows the frame rate.
    */
   public final void update(final ChaosBar chaosBar)
   {
      visitedCount = 0;
      // Seconds since the last frame from libGDX.
      elapsedTime += Gdx.graphics.getDeltaTime();

      final boolean shouldBotShoot;
      // Volleys happen only while barWidth is 0 or less. Resetting to 0, not subtracting the
      // interval, drops any excess time, so gaps between volleys are always a little over 0.31
      // seconds.
      if (chaosBar.barWidth <= 0 && elapsedTime > volleyInterval)
      {
         elapsedTime = 0;
         shouldBotShoot = true;
      }
      else
      {
         shouldBotShoot = false;
      }

      for (short i = 0; i < laneTotal; i++)
      {
         for (AnimatedSprite bot : laneGroups.get(i))
         {
            if (visitedCount == activeCount + 1)
               return;
            
            if (bot.active)
            {
               visitedCount++;
               
               // During a volley every active bot, in scan order, takes one bullet while
               // botBulletCount is below botPoolSize. This is checked again for each bot, so a
               // nearly full pool serves only the first bots reached.
               if (shouldBotShoot && bulletManager.botBulletCount < bulletManager.botPoolSize)
               {
                  // Takes the first idle bullet; the break below stops at one bullet per bot.
                  for (AnimatedSprite bullet : bulletManager.botShots)
                  {
                     if (!bullet.active)
                     {
                        bullet.active = true;
                        bulletManager.botBulletCount++;

                        // Even chance of UP or DOWN, since random(0, 1) returns 0 or 1.
                        if (MathUtils.random(0, 1) == 1)
                           bullet.direction = Direction.UP;
                        else
                           bullet.direction = Direction.DOWN;

                        // Centres the bullet on the bot's x: bot at 100, 40 wide, bullet
                        // half-width 4 gives 100 + 20 - 4 = 116. The bullet starts at the bot's
                        // own y.
                        bullet.position.x = bot.position.x + (bot.width / 2) - bulletManager.botBulletHalfWidth;
                        bullet.position.y = bot.position.y;

                        // The field now refers to the library's shared Color.GRAY object.
                        bullet.color = Color.GRAY;
                        break;
                     }
                  }
               }

               // Example: from x = 832 at speed 3 with a 64-wide beam, x first drops below -64
               // after 299 calls, when the bot is put back to sleep and activeCount falls by one.
               if (bot.direction == Direction.LEFT)
               {
                  bot.position.x -= bot.velocity.x;
                  
                  if (bot.position.x < -beamWidth)
                  {
                     bot.active = false;
                     activeCount--;
                  }
               }
               else
               {
                  bot.position.x += bot.velocity.x;
                  
                  // Mirror of the LEFT case: the bot sleeps once its x passes screenWidth plus a
                  // full beam width.
                  if (bot.position.x > screenWidth + beamWidth)
                  {
                     bot.active = false;
                     activeCount--;
                  }
               }
            }

            // Runs for every slot the scan reaches, active or not, using that lane's frame width,
            // so drawPos.x follows the bot's latest x. drawPos.y keeps the value set by spawn
            // because bots move only along x.
            bot.drawPos.x = bot.position.x + (frames.get(i).getWidth() / 2) - beamHalfWidth;

            // Each slot keeps its own timer. Once it passes 0.11 seconds it goes back to 0 and the
            // colour gets three new random channels in [0, 1]; the alpha channel is not touched,
            // and draw swaps in beamAlpha anyway.
            bot.timer += Gdx.graphics.getDeltaTime();
            if (bot.timer > frameTime)
            {
               bot.timer = 0;
               bot.color.r = MathUtils.random(0.0f, 1.0f);
               bot.color.g = MathUtils.random(0.0f, 1.0f);
               bot.color.b = MathUtils.random(0.0f, 1.0f);
            }
         }
      }
   }
}
