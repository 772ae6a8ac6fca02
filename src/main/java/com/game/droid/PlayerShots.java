/*
 * Keeps a pool of 20 shot objects, each locked onto one enemy and drawn as a bar whose frame
 * follows that enemy's remaining health. spawn binds a free shot to an enemy by group and slot,
 * update (given the EnemySpawner) moves each live shot onto its target and retires it, and draw
 * renders the live ones through one shared Sprite. activeCount counts live shots: spawn raises it,
 * the two retirement paths in update lower it, and reset zeroes it.
 */
package com.game.droid;

import com.badlogic.gdx.Gdx;

public final class PlayerShots
{
    public short activeCount;

    public PlayerShots(Game game)
    {
        // pre-allocate 20 shots

        capacity = 20;
        target = new Enemy();

        sprite = game.atlas.createSprite("EnergyBar1");
        // Read before setSize below, so this is half the atlas region's width, not half the
        // resized frame's width.
        halfWidth = sprite.getWidth() / 2;
        shots = new AnimatedSprite[capacity];

        for (short i = 0; i < capacity; i++)
        {
            shots[i] = new AnimatedSprite();
            shots[i].setFrames(new com.badlogic.gdx.math.Rectangle(0.0f, 0.0f, 58.0f, 18.0f), 27, false, 2);
            // index lets spawn write the slot number back into enemy.shotIndex.
            shots[i].index = i;
            shots[i].regionX = sprite.getRegionX();
            shots[i].regionY = sprite.getRegionY();
            // Kind-1 shots time out after 3 seconds of accumulated delta time.
            shots[i].lifetime = 3;
        }

        // size the sprite to a single frame

        sprite.setSize(shots[0].frames[0].width, shots[0].frames[0].height);
    }

    private float halfWidth;
    public final AnimatedSprite shots[];
    private final com.badlogic.gdx.graphics.g2d.Sprite sprite;
    private final short capacity;
    /**
     * Reused reference to the enemy a shot follows; update overwrites it for each live shot.
     */
    private Enemy target;

    public void reset()
    {
        // reset all shots

        for (AnimatedSprite shot : shots)
        {
            shot.active = false;
            shot.armed = false;
            shot.startFrame = 0;
            shot.state = 1;
            shot.age = 0;
        }

        // kind and targetIndex keep their values; spawn sets both again.
        activeCount = 0;
    }

    public void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch spriteBatch)
    {
        // draw active shots only

        spriteBatch.disableBlending();

        for (AnimatedSprite shot : shots)
        {
            if (shot.active)
            {
                // Frames sit stacked in the atlas, so the region moves down by the current frame's
                // y while keeping frame 0's size.
                sprite.setRegion(shot.regionX, shot.regionY + (int) shot.frames[shot.frame].y,
                         (int) shot.frames[0].width, (int) shot.frames[0].height);

                sprite.setPosition(shot.position.x, shot.position.y);

                sprite.draw(spriteBatch);
            }
        }

        // Blending is switched back on so draws after this method blend as before.
        spriteBatch.enableBlending();
    }

    public void update(EnemySpawner spawner)
    {
        for (AnimatedSprite shot : shots)
        {
            if (shot.active)
            {
                // State 2 frees the shot on this update, whatever its kind or age.
                if (shot.state == 2)
                {
                    // state 2: release the shot

                    shot.state = 1;
                    shot.age = 0;
                    shot.active = shot.armed = false;
                    shot.kind = 1;
                    shot.startFrame = shot.targetIndex = 0;
                    activeCount--;
                }
                else
                {
                    // Update the shot life

                    shot.age += Gdx.graphics.getDeltaTime();

                    // Only kind-1 shots expire after lifetime seconds; kind 2, used for chaos
                    // spawns, stays until state 2 or reset.
                    if (shot.kind == 1 && shot.age > shot.lifetime)
                    {
                        // shot expired

                        shot.age = 0;
                        shot.active = shot.armed = false;
                        shot.state = 1;
                        shot.startFrame = shot.targetIndex = 0;
                        activeCount--;
                    }
                    else
                    {
                        // get target  position and health from enemy group and slot

                        target = spawner.enemyGroups.get(shot.group - 1)[shot.targetIndex];

                        // lock player shot to target position

                        if (shot.group != 9)
                        {
                            // Other groups end at target.y minus the frame height minus 1; group 9
                            // also subtracts 14 further down, ending at target.y minus height
                            // minus 11, 10 units higher.
                            shot.position.y = target.position.y - sprite.getHeight() - 1;
                        }
                        else
                        {
                            // group 9 uses a different vertical offset

                            shot.position.y = target.position.y - sprite.getHeight() + 3;
                        }

                        // frame index from the percent of enemy health left,
                        // scaled by the shot's frame count

                        shot.frame = (int) (((double) target.health / target.maxHealth * 100) * shot.frameCount / 100);

                        // If frameCount is 27, full health gives 27, clamped to 26, and half
                        // health gives 13.5, truncated to 13.
                        if (shot.frame > 26)
                            shot.frame = 26; // clamp to the last frame

                        // update shot x position

                        shot.position.x = target.position.x;
                        // Centers the shot on the target's first frame: a target width of 64 and
                        // halfWidth of 29 put it at target.x plus 3.
                        shot.position.x += target.frames[0].width / 2;
                        shot.position.x -= halfWidth;

                        if (shot.group == 8)
                        {
                            // Group 8 moves 8 units right when the target faces LEFT and 8 units
                            // left otherwise.
                            if (target.direction == Game.Direction.LEFT)
                            {
                                shot.position.x += 8;
                            }
                            else
                            {
                                shot.position.x -= 8;
                            }
                        }
                        else if (shot.group == 9)
                        {
                            shot.position.y -= 14;
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the first free slot. With all 20 active nothing spawns, and enemy.shotIndex is left
     * unchanged.
     */
    public void spawn(Enemy enemy, boolean chaos)
    {
        for (AnimatedSprite shot : shots)
        {
            if (shot.active)
                continue;

            shot.active = true;
            shot.frame = 0;
            shot.armed = true;
            shot.startFrame = enemy.frameStart;
            shot.targetIndex = enemy.index;
            // Links the enemy back to this slot so its shot can be found by index.
            enemy.shotIndex = shot.index;
            // group is enemy.type, counted from 1, since update reads enemyGroups at group minus
            // 1.
            shot.group = enemy.type;
            shot.owner = enemy.id;

            // Chaos shots get kind 2 and so never time out in update.
            if (chaos)
            {
                shot.kind = 2;
            }
            else
            {
                shot.kind = 1;
            }

            activeCount++;
            break;
        }
    }
}
