/*
 * Runs the closing sequence: a promo screen when game.freeVersion is set, otherwise falling,
 * flickering enemies under a scrolling end message. Enemies come from 13 pools of 10 pre-built
 * AnimatedSprite objects, one pool per enemy picture, and lanes and laneSprites share one order,
 * so an enemy's kind minus one finds its Sprite. update, called once per frame, advances a phase
 * counter (1 scroll and music, 2 wait for a tap, 3 fade out), spawns and moves enemies and rerolls
 * colors; render then draws with that state. activeCount tracks live enemies across both methods.
 */
package com.game.droid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

public final class EnemyWaves
{
    private final AnimatedSprite[] lane1;
    private final AnimatedSprite[] lane2;
    private final AnimatedSprite[] lane3;
    private final AnimatedSprite[] lane4;
    private final AnimatedSprite[] lane5;
    private final AnimatedSprite[] lane6;
    private final AnimatedSprite[] lane7;
    private final AnimatedSprite[] lane8;
    private final AnimatedSprite[] lane9;
    private final AnimatedSprite[] lane10;
    private final AnimatedSprite[] lane11;
    private final AnimatedSprite[] lane12;
    private final AnimatedSprite[] lane13;    
    /**
     * Holds the 13 pools in kind order, index 0 being kind 1; laneCount caches its size.
     */
    final Array<AnimatedSprite[]> lanes;
    private final com.badlogic.gdx.graphics.g2d.Sprite enemy1, enemy2, enemy3;
    private final com.badlogic.gdx.graphics.g2d.Sprite enemy4, enemy5, enemy6;
    private final com.badlogic.gdx.graphics.g2d.Sprite enemy7, enemy8, enemy9;
    private final com.badlogic.gdx.graphics.g2d.Sprite enemy10, enemy11, enemy12;
    private final com.badlogic.gdx.graphics.g2d.Sprite enemy13;
    /**
     * One shared Sprite per kind; render sets its color, rotation and position again before each
     * enemy draw, so it holds no per-enemy state.
     */
    private final Array<com.badlogic.gdx.graphics.g2d.Sprite> laneSprites;

    private final int poolSize;
    /**
     * Number of active enemies over all lanes; raised on spawn, lowered when an enemy passes
     * viewport.height, and used to skip the movement scan when zero.
     */
    private int activeCount;

    private float spawnX, swaySpeed;
    /**
     * In the free-version branch spawnTimer doubles as the delay before a tap counts, and
     * spawnInterval is raised to 1.55 seconds there.
     */
    private float spawnTimer, spawnInterval;
    private float spawnSpeed;
    private int spawnSide, laneIndex;
    final int laneCount;

    private final Game game;

    private float enemyColorTimer;
    private final float enemyColorInterval;
    private final com.badlogic.gdx.graphics.Color enemyColor;

    private float tintTimer;
    private final float tintInterval;
    private final com.badlogic.gdx.graphics.Color tintColor;

    private final String endText;
    /**
     * Baseline y of the end text; it starts at 500 and scrolls to 208, where phase 2 begins.
     */
    float textY;

    private float backgroundAngle;
    /**
     * End-sequence phase: 1 scrolling text with music, 2 waiting for a tap, 3 fading out.
     */
    int phase;

    private final String promoText;
    /**
     * Alpha for the enemies and the end text; this class only lowers it, so from 1.0 about 334
     * phase-3 frames pass before GAME_OVER.
     */
    float fadeAlpha;
    
    public EnemyWaves(Game game)
    {
        this.game = game;
        // Ten enemies per lane, 130 in all; a lane whose ten are all active skips its spawn.
        poolSize  = 10;
        // Seconds between spawn attempts, about 7.4 attempts per second.
        spawnInterval = 0.135f;
        
        enemyColor    = new com.badlogic.gdx.graphics.Color();
        enemyColorInterval = 0.03f;
        
        tintInterval  = 0.09f;
        tintColor     = new com.badlogic.gdx.graphics.Color();
        
        endText = ">>> END <<<";
        textY  = 500;
        phase  = 1;
        promoText = "\nCONGRATULATIONS!\n\nFREE VERSION OVER\n\n"
                  + "THE FULL VERSION FEATURES:\n>> ADDITIONAL 25 STAGES <<\n"
                  + ">> OVER 40 ENEMY TYPES <<\n>> FULL VER ONLINE LEADERBOARD <<\n"
                  + ">> ACHIEVEMENTS <<\n\nTHANKS FOR PLAYING!";
        
        enemy1 = game.atlas.createSprite("GrEnemy1");
        enemy2 = game.atlas.createSprite("GrEnemy2");
        enemy3 = game.atlas.createSprite("GrEnemy3");
        enemy4 = game.atlas.createSprite("GrEnemy4");
        enemy5 = game.atlas.createSprite("GrEnemy5");
        enemy6 = game.atlas.createSprite("GrEnemy6");
        enemy7 = game.atlas.createSprite("GrEnemy7");
        enemy8 = game.atlas.createSprite("GrEnemy8");
        enemy9 = game.atlas.createSprite("GrEnemy9");
        enemy10 = game.atlas.createSprite("GrEnemy10");
        enemy11 = game.atlas.createSprite("GrEnemy11");
        enemy12 = game.atlas.createSprite("GrEnemy12");
        enemy13 = game.atlas.createSprite("GrEnemy13");
        
        laneSprites = new Array<com.badlogic.gdx.graphics.g2d.Sprite>();
        
        laneSprites.add(enemy1);
        laneSprites.add(enemy2);
        laneSprites.add(enemy3);
        laneSprites.add(enemy4);
        laneSprites.add(enemy5);
        laneSprites.add(enemy6);
        laneSprites.add(enemy7);
        laneSprites.add(enemy8);
        laneSprites.add(enemy9);
        laneSprites.add(enemy10);
        laneSprites.add(enemy11);
        laneSprites.add(enemy12);
        laneSprites.add(enemy13);
        
        lanes = new Array<AnimatedSprite[]>();
        
        // Creates AnimatedSprite objects and assigns
        // a kind property so enemy sprite can
        // be selected for rendering
        
        lane1 = new AnimatedSprite[poolSize];
        
        for (short i = 0; i < poolSize; i++)
        {
            lane1[i] = new AnimatedSprite();
            lane1[i].kind  = 1;
        }
        
        lanes.add(lane1);
        
        lane2 = new AnimatedSprite[poolSize];
        
        for (short i = 0; i < poolSize; i++)
        {
            lane2[i] = new AnimatedSprite();
            lane2[i].kind  = 2;
        }
        
        lanes.add(lane2);
        
        lane3 = new AnimatedSprite[poolSize];
        
        for (short i = 0; i < poolSize; i++)
        {
            lane3[i] = new AnimatedSprite();
            lane3[i].kind  = 3;
        }
        
        lanes.add(lane3);
        
        lane4 = new AnimatedSprite[poolSize];
        
        for (short i = 0; i < poolSize; i++)
        {
            lane4[i] = new AnimatedSprite();
            lane4[i].kind  = 4;
        }
        
        lanes.add(lane4);
        
        lane5 = new AnimatedSprite[poolSize];
        
        for (short i = 0; i < poolSize; i++)
        {
            lane5[i] = new AnimatedSprite();
            lane5[i].kind  = 5;
        }
        
        lanes.add(lane5);
        
        lane6 = new AnimatedSprite[poolSize];
        
        for (short i = 0; i < poolSize; i++)
        {
            lane6[i] = new AnimatedSprite();
            lane6[i].kind  = 6;
        }
        
        lanes.add(lane6);
        
        lane7 = new AnimatedSprite[poolSize];
        
        for (short i = 0; i < poolSize; i++)
        {
            lane7[i] = new AnimatedSprite();
            lane7[i].kind  = 7;
        }
        
        lanes.add(lane7);
        
        lane8 = new AnimatedSprite[poolSize];
        
        for (short i = 0; i < poolSize; i++)
        {
            lane8[i] = new AnimatedSprite();
            lane8[i].kind  = 8;
        }
        
        lanes.add(lane8);
        
        lane9 = new AnimatedSprite[poolSize];
        
        for (short i = 0; i < poolSize; i++)
        {
            lane9[i] = new AnimatedSprite();
            lane9[i].kind  = 9;
        }
        
        lanes.add(lane9);
        
        lane10 = new AnimatedSprite[poolSize];
        
        for (short i = 0; i < poolSize; i++)
        {
            lane10[i] = new AnimatedSprite();
            lane10[i].kind  = 10;
        }
        
        lanes.add(lane10);
        
        lane11 = new AnimatedSprite[poolSize];
        
        for (short i = 0; i < poolSize; i++)
        {
            lane11[i] = new AnimatedSprite();
            lane11[i].kind  = 11;
        }
        
        lanes.add(lane11);
        
        lane12 = new AnimatedSprite[poolSize];
        
        for (short i = 0; i < poolSize; i++)
        {
            lane12[i] = new AnimatedSprite();
            lane12[i].kind  = 12;
        }
        
        lanes.add(lane12);
        
        lane13 = new AnimatedSprite[poolSize];
        
        for (short i = 0; i < poolSize; i++)
        {
            lane13[i] = new AnimatedSprite();
            lane13[i].kind  = 13;
        }
        
        lanes.add(lane13);
        
        // Always 13 here; the spawn and render loops use it as the lane bound.
        laneCount = lanes.size;
    }

    public void update()
    {
        // Free version over screen
        
        if (game.freeVersion)
        {
            // Set every frame while the promo shows, so a tap is ignored until more than 1.55
            // seconds of spawnTimer have built up.
            spawnInterval = 1.55f;
            // Turns the background 0.31 degrees per frame; render applies this angle.
            backgroundAngle += 0.31f;
            
            // Wait before a tap may leave the screen
            
            spawnTimer += Gdx.graphics.getDeltaTime();
            
            // spawnTimer is only reset by a tap, so once the delay has passed any later tap leaves
            // at once.
            if (spawnTimer > spawnInterval && Gdx.input.justTouched())
            {
                game.screen = Game.Screen.GAME_OVER;
                
                spawnTimer = 0;
            }
        }
        else
        {
            // text entry
            
            if (textY > 208)
            {
                // At 0.25 per frame, the drop from 500 to 208 takes 1168 frames, about 19.5
                // seconds at 60 frames per second.
                textY -= 0.25f;
            }
            else
            {
                // Only moves phase 1 to 2, so a later phase is never pulled back while textY stays
                // low.
                if (phase == 1)
                {
                    phase = 2;
                }
            }
            
            // End sequence phases
            
            switch (phase)
            {
                case 1:
                { 
                    MusicManager music = game.musicManager;
                    
                    // Checked on each phase-1 frame, so the track starts once and starts again if
                    // it ends before the scroll does.
                    if (!music.endSequenceMusic.isPlaying())
                    {
                        music.stopAll();
                        // Also stores 0.55 in music.volume, the value phase 3 counts down.
                        music.endSequenceMusic.setVolume(music.volume = 0.55f);
                        music.endSequenceMusic.play();
                    }
                } 
                break;
                case 2:
                {
                    // Only a tap after the scroll has finished starts the fade.
                    if (Gdx.input.justTouched())
                    {
                        phase = 3;
                    }
                } 
                break;
                case 3:
                {
                    // fade out text and music, then go to game over
                    
                    if (game.musicManager.endSequenceMusic.isPlaying())
                    {
                        // Lowers the volume by 0.01 per frame, about 55 frames from 0.55; Math.abs
                        // keeps the value passed to setVolume non-negative when the float steps
                        // just below zero.
                        game.musicManager.endSequenceMusic.setVolume(Math.abs(game.musicManager.volume -= 0.01f));
                    }
                    
                    // Stopping playback here also ends the isPlaying branch above.
                    if (game.musicManager.volume <= 0.0f)
                    {
                        game.musicManager.endSequenceMusic.stop();
                    }
                    
                    fadeAlpha -= 0.003f;
                    
                    // Music and alpha fade separately; the screen changes on alpha alone, whether
                    // or not the music has finished fading.
                    if (fadeAlpha <= 0.0f)
                    {
                        game.screen = Game.Screen.GAME_OVER;
                    }
                }
                break;
            }      
            
            // Spawn enemies
            // Regulate spawn rate
            
            spawnTimer += Gdx.graphics.getDeltaTime();
            
            // No new enemies spawn in phase 3, so the field empties while the text fades, though
            // spawnTimer keeps counting.
            if (phase < 3 && spawnTimer > spawnInterval)
            {
                // MathUtils.random(int, int) includes both ends, so laneIndex covers 0 to 12 and
                // spawnSide is 0 or 1; spawnX lies between 1 and viewport.width minus the sprite's
                // width minus 1, which keeps the sprite inside the width.
                spawnTimer = 0;
                
                // Select group at random
                
                laneIndex = com.badlogic.gdx.math.MathUtils.random(0, laneCount - 1);

                // Random x spawn
                
                spawnX = com.badlogic.gdx.math.MathUtils.random(1.0f, (game.viewport.width - laneSprites.get(laneIndex).getWidth()) - 1.0f);
                
                // Random speed
                
                spawnSpeed = com.badlogic.gdx.math.MathUtils.random(1.0f, 4.0f);
                
                // Random spawn side
                
                spawnSide  = com.badlogic.gdx.math.MathUtils.random(0, 1);
                
                // Random sway speed
                
                swaySpeed = com.badlogic.gdx.math.MathUtils.random(2.0f, 5.0f);
                
                // Takes the first inactive enemy in the chosen lane; with all ten active, the
                // random values are still drawn but nothing spawns and activeCount is unchanged.
                for (AnimatedSprite enemy : lanes.get(laneIndex))
                {
                    if (!enemy.active)
                    {
                        enemy.active = true;
                        enemy.position.x = spawnX;
                        // Places the sprite fully behind viewport.y, one unit beyond its height,
                        // so it enters from that edge as y grows by motion.y.
                        enemy.position.y = (game.viewport.y - laneSprites.get(laneIndex).getHeight()) - 1.0f;
                        // Fall speed of 1 to 4 units per frame, added to y on each update.
                        enemy.motion.y = spawnSpeed;
                        enemy.swaySpeed = swaySpeed;
                        
                        // Side only picks the sway direction; spawnX alone sets the position.
                        if (spawnSide == 0)
                        {
                            enemy.side = Game.Direction.LEFT;
                        }
                        else
                        {
                            enemy.side = Game.Direction.RIGHT;
                        }
                        
                        // Paired with the decrement when the enemy passes viewport.height.
                        activeCount++;
                        break;
                    }
                }
            }    
            
            // Enemy color flicker
            
            enemyColorTimer += Gdx.graphics.getDeltaTime();
            
            // Every 0.03 seconds one random color is picked and shared by every active enemy, so
            // they all flicker together.
            if (enemyColorTimer > enemyColorInterval)
            {
                enemyColorTimer = 0;
                enemyColor.r = com.badlogic.gdx.math.MathUtils.random(0.0f, 1.0f);
                enemyColor.g = com.badlogic.gdx.math.MathUtils.random(0.0f, 1.0f);
                enemyColor.b = com.badlogic.gdx.math.MathUtils.random(0.0f, 1.0f);
            }
            
            // Font Tint
            
            tintTimer += Gdx.graphics.getDeltaTime();
            
            // The end text gets its own random tint every 0.09 seconds.
            if (tintTimer > tintInterval)
            {
                tintTimer = 0;
                tintColor.r = com.badlogic.gdx.math.MathUtils.random(0.0f, 1.0f);
                tintColor.g = com.badlogic.gdx.math.MathUtils.random(0.0f, 1.0f);
                tintColor.b = com.badlogic.gdx.math.MathUtils.random(0.0f, 1.0f);
            }     
            
            // Update active enemies
        
            if (activeCount > 0)
            {
                for (short i = 0; i < laneCount; i++)
                {
                    for (AnimatedSprite enemy : lanes.get(i))
                    {
                        if (enemy.active)
                        {
                            // Update along Y axis only

                            enemy.position.y += enemy.motion.y;
                            
                             // Sway while falling
                            
                            if (enemy.side.equals(Game.Direction.LEFT))
                            {
                                // swayOffset changes by 2 to 5 per frame and render passes it to
                                // setRotation, so the enemy keeps turning; LEFT lowers the angle
                                // and RIGHT raises it.
                                enemy.swayOffset -= enemy.swaySpeed;
                            }
                            else
                            {
                                enemy.swayOffset += enemy.swaySpeed;
                            }
                            
                            // If the enemy leaves the screen
                            // we mark it inactive
                            
                            if (enemy.position.y > game.viewport.height)
                            {
                                // An enemy is freed only past viewport.height; since motion.y is
                                // at least 1, each one gets there.
                                enemy.active = false;
                                // Matches the increment at spawn, so activeCount equals the number
                                // of active slots.
                                activeCount--;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the state that update leaves: in the free version the promo over a rotating
     * background, otherwise the active enemies and the end text, both at fadeAlpha.
     */
    public void render(com.badlogic.gdx.graphics.g2d.SpriteBatch spriteBatch, Game game, com.badlogic.gdx.graphics.g2d.Sprite bg)
    {
        if (game.freeVersion)
        {
            bg.setRotation(backgroundAngle);
            // Scaled 3.55 times and drawn at alpha 0.35 so it stays faint behind the promo text.
            bg.setScale(3.55f);
            bg.draw(spriteBatch, 0.35f);
            
            // The font is shared through game, so its scale and color are set here before drawing;
            // at 0.24 the promo wraps within viewport.width starting at y 30.
            game.hudFont.data.setScale(0.24f, 0.24f);
            game.hudFont.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            game.hudFont.draw(spriteBatch, promoText, 0.0f, 30.0f, game.viewport.width, true);
        }
        else
        {
        
            for (short i = 0; i < laneCount; i++)
            {
                for (AnimatedSprite enemy : lanes.get(i))
                {
                    if (enemy.active)
                    {
                        // Set sprite color and sway angle

                        laneSprites.get(enemy.kind - 1).setColor(enemyColor.r, enemyColor.g, enemyColor.b, 1.0f);
                        // Every enemy of one kind uses this same Sprite, so color, rotation and
                        // position are set for each enemy just before its draw.
                        laneSprites.get(enemy.kind - 1).setRotation(enemy.swayOffset);

                        // Set sprite position

                        laneSprites.get(enemy.kind - 1).setPosition(enemy.position.x, enemy.position.y);

                        // Render sprite

                        laneSprites.get(enemy.kind - 1).draw(spriteBatch, fadeAlpha);
                    }
                }
            }
            
            // scrolling text
            
            game.hudFont.data.setScale(1.0f, 1.0f);
            // The scale goes back to 1 in case the free-version branch shrank it earlier; alpha
            // follows fadeAlpha so the text fades with the enemies.
            game.hudFont.setColor(tintColor.r, tintColor.g, tintColor.b, fadeAlpha);
            game.hudFont.draw(spriteBatch, endText, 0.0f, textY, game.viewport.width, true);
        }
    }
}
