/*
 * Runs a fixed pool of six bombs that rise into place, count down and explode into up to four
 * bullets and a pooled particle effect. Each update call moves every active bomb one step through
 * a state machine: 1 starts, 2 rises, 3 arms, and 4 counts down and explodes. draw renders all
 * bombs through one shared Sprite whose region and position are reset for each bomb. Bombs share
 * the Context occupancy grid: a bomb that is caught or explodes writes 1 into its row and target
 * slot. reset returns every bomb and pooled effect so the manager starts empty again.
 */
package com.game.droid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public final class BombManager {
    /**
     * Count of live bombs. update lowers it by one for each bomb that is caught or explodes, and
     * reset zeroes it.
     */
    public short activeBombs;
    /**
     * Scratch vector for the centre of the exploding bomb, reused on every explosion so nothing is
     * allocated there.
     */
    private final Vector2 explosionPos = new Vector2(0.0F, 0.0F);
    final ThrottledSampler countSound = new ThrottledSampler(Gdx.files.internal("sounds/BombCount.ogg"), 800.0F);
    final ThrottledSampler explodeSound = new ThrottledSampler(Gdx.files.internal("sounds/BombExplo2.ogg"), 257.0F);
    final ThrottledSampler spawnSound = new ThrottledSampler(Gdx.files.internal("sounds/BombSpawn.ogg"), 999.0F);
    /**
     * Explosion effects that are playing. Each came from effectPool, and reset hands them back
     * with free() before clearing the list.
     */
    public final Array<ParticleEffectPool.PooledEffect> effects = new Array<>();
    final ParticleEffect explosionEffect = new ParticleEffect();
    /**
     * Pool built on explosionEffect that starts with room for 10 effects and keeps at most 20 free
     * ones.
     */
    private final ParticleEffectPool effectPool;
    private final short maxBombs;
    private final Sprite bombRegion;
    /**
     * One AnimatedSprite per bomb slot, all created up front. A bomb is reused by switching its
     * active flag, not by allocating a new one.
     */
    public final AnimatedSprite[] bombs;
    /**
     * Half of the first frame's width and height. Adding these to a bomb's top-left position gives
     * its centre for the explosion.
     */
    private final float halfWidth;
    private final float halfHeight;

    public BombManager(Game game) {
        this.explosionEffect.load(Gdx.files.internal("particles/BombExplosionBig"), game.atlas);
        this.effectPool = new ParticleEffectPool(this.explosionEffect, 10, 20);
        this.maxBombs = 6;
        this.bombRegion = game.atlas.createSprite("Bomb");
        this.bombs = new AnimatedSprite[this.maxBombs];
        for (int i = 0; i < this.maxBombs; ++i) {
            this.bombs[i] = new AnimatedSprite();
            this.bombs[i].setFrames(new Rectangle(0.0F, 0.0F, 38.0F, 48.0F), 3, true, 2);
            this.bombs[i].hitOffsetX = 5;
            this.bombs[i].hitOffsetY = 5;
            this.bombs[i].lifetime = 1000;
            // The hitbox copies the first frame's size. baseIndex and drawY hold the atlas pixel
            // origin of the Bomb region, so draw can address each animation frame inside the atlas
            // texture.
            this.bombs[i].hitBox.height = this.bombs[i].frames[0].height;
            this.bombs[i].hitBox.width = this.bombs[i].frames[0].width;
            this.bombs[i].baseIndex = this.bombRegion.getRegionX();
            this.bombs[i].drawY = this.bombRegion.getRegionY();
        }

        // The shared sprite is sized once to a single frame. After that, draw only changes its
        // region and position.
        this.bombRegion.setSize(this.bombs[0].frames[0].width, this.bombs[0].frames[0].height);
        this.halfWidth = this.bombs[0].frames[0].width / 2.0F;
        this.halfHeight = this.bombs[0].frames[0].height / 2.0F;
    }


    public final void reset() {
        for (AnimatedSprite bomb : this.bombs) {
            bomb.active = false;
            bomb.collidable = false;

            bomb.linkIndex = 0;
        }

        this.activeBombs = 0;

        // Effects are freed back to the pool in reverse index order. The list is then cleared so
        // no freed effect stays referenced.
        for (int i = this.effects.size - 1; i >= 0; --i) {
            this.effects.get(i).free();
        }

        this.effects.clear();
    }

    public final void draw(SpriteBatch batch) {
        for (AnimatedSprite bomb : this.bombs) {
            if (bomb.active) {
                // Frame x offsets are relative to the Bomb region, so adding baseIndex gives the
                // atlas column, and every frame uses the first frame's size. The one Sprite is
                // shared, so each bomb sets its region and position just before its own draw call.
                this.bombRegion.setRegion(bomb.baseIndex + (int) bomb.frames[bomb.frameIndex].x, bomb.drawY, (int) bomb.frames[0].width, (int) bomb.frames[0].height);
                this.bombRegion.setPosition(bomb.position.x, bomb.position.y);
                this.bombRegion.draw(batch);
            }
        }

    }

    /**
     * Advances each active bomb by one step per call. linkedSprites is indexed by the bomb's
     * linkIndex in state 3, and bulletManager.bombs supplies the free bullets for an explosion.
     */
    public final void update(AnimatedSprite[] linkedSprites, BulletManager bulletManager, Player player, Context context) {
        for (AnimatedSprite bomb : this.bombs) {
            if (bomb.active) {

                // A bomb is caught when it touches the player while the player is in state 4 and
                // is neither invulnerable nor dying. The player goes to state 7, the bomb's grid
                // cell is set to 1, and the bomb disappears without exploding.
                if (player.state == 4 && !player.invulnerable && !player.dying && bomb.hitBox.overlaps(player.hitbox)) {
                    player.state = 7;
                    context.occupancy[bomb.row][bomb.targetSlot] = 1;
                    bomb.active = false;
                    --this.activeBombs;
                } else {
                    switch (bomb.state) {
                        // State 1 only prepares the rise: a 0.25 s delay, the first frame and a
                        // cleared timer.
                        case 1:
                            bomb.stateDuration = 0.25F;
                            bomb.stateTimer = 0.0F;
                            bomb.frameIndex = 0;
                            bomb.state = 2;
                            break;
                        case 2:
                            bomb.stateTimer += Gdx.graphics.getDeltaTime();
                            if (bomb.stateTimer > bomb.stateDuration) {
                                ++bomb.position.y;
                                // The comparison is exact. position.y rises by 1 per update, so it
                                // must start a whole number of steps below origin.y + 20,
                                // or the bomb never leaves this state.
                                if (bomb.position.y == bomb.origin.y + 20.0F) {
                                    spawnSound.sample(0.55F);
                                    bomb.state = 3;
                                }
                            }
                            break;
                        case 3:
                            // Puts the linked sprite at linkIndex into state 6 as the bomb arms.
                            linkedSprites[bomb.linkIndex].state = 6;
                            // stateTimer is not cleared here and kept growing through the whole
                            // rise. The first count tick in state 4 therefore comes once the total
                            // time since state 1 passes 1 s, not a full second after arming.
                            bomb.stateDuration = 1.0F;
                            bomb.state = 4;
                            break;
                        case 4:
                            bomb.stateTimer += Gdx.graphics.getDeltaTime();
                            // Each time more than 1 s has built up, the timer restarts. The bomb
                            // then either shows its next countdown frame with a tick sound or, on
                            // frame 2, explodes. Starting from frame 0 that is two ticks and then
                            // the blast.
                            if (bomb.stateTimer > bomb.stateDuration) {
                                bomb.stateTimer = 0.0F;

                                if (bomb.frameIndex != 2) {
                                    countSound.sample(0.55F);
                                    ++bomb.frameIndex;
                                } else {
                                    // The explosion sets the bomb's grid cell to 1, the same way a
                                    // catch does.
                                    context.occupancy[bomb.row][bomb.targetSlot] = 1;
                                    explodeSound.sample(0.55F);
                                    // explosionPos is the bomb's centre: its top-left position
                                    // plus half the frame size.
                                    this.explosionPos.x = bomb.position.x + this.halfWidth;
                                    this.explosionPos.y = bomb.position.y + this.halfHeight;
                                    AnimatedSprite[] bullets = bulletManager.bombs;
                                    int length = bullets.length;
                                    short index = 0;
                                    short fired = 0;

                                    // send up to four free bullets out from the explosion, one per direction
                                    while (index < length) {
                                        AnimatedSprite bullet = bullets[index];
                                        if (!bullet.active) {
                                            bullet.active = true;
                                            bullet.position.x = explosionPos.x;
                                            bullet.position.y = explosionPos.y;
                                            // Subtracting the bullet's half size centres each
                                            // bullet on the explosion point.
                                            bullet.position.x -= bulletManager.bombHalfWidth;
                                            bullet.position.y -= bulletManager.bombHalfHeight;
                                            ++bulletManager.bombBulletCount;

                                            // Directions are handed out in the order UP, DOWN,
                                            // LEFT, RIGHT, so with fewer than four free bullets
                                            // the later ones are left out. Speed is positive on
                                            // the travel axis, and heading carries the direction.
                                            switch (fired) {
                                                case 0:
                                                    bullet.heading = Game.Direction.UP;
                                                    bullet.velocity.y = 4.0F;
                                                    break;
                                                case 1:
                                                    bullet.heading = Game.Direction.DOWN;
                                                    bullet.velocity.y = 4.0F;
                                                    break;
                                                case 2:
                                                    bullet.heading = Game.Direction.LEFT;
                                                    bullet.velocity.x = 4.0F;
                                                    break;
                                                case 3:
                                                    bullet.heading = Game.Direction.RIGHT;
                                                    bullet.velocity.x = 4.0F;
                                            }

                                            ++fired;
                                            if (fired == 4) {
                                                break;
                                            }
                                        }

                                        ++index;
                                    }

                                    // One pooled particle effect per explosion, placed at the same
                                    // centre and added to effects, which reset later frees back to
                                    // the pool.
                                    ParticleEffectPool.PooledEffect effect = this.effectPool.obtain();
                                    effect.setPosition(this.explosionPos.x, this.explosionPos.y);
                                    this.effects.add(effect);

                                    // State goes back to 1, so the slot starts a fresh rise the
                                    // next time it is activated.
                                    bomb.active = false;
                                    bomb.collidable = false;
                                    bomb.state = 1;
                                    --this.activeBombs;
                                }
                            }
                    }
                }
            }
        }
    }

}
