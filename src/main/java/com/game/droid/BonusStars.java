/*
 * Runs two pooled star effects: pool 0 holds a few large bonus stars that move sideways and award
 * points on timed ticks while they overlap the player, and pool 1 holds up to 350 small sparkles
 * that rise from below the screen. Each pool is a fixed array scanned in order, and an entry is
 * free whenever active is false. updateBonusStars and updateStarParticles retint, move and retire
 * entries on each call. drawBonusStars and drawStarParticles then draw every active entry through
 * shared Sprite objects that are reconfigured per entry. activeCount is shared by both pools, and
 * reset or clearSparkles return entries to the free state.
 */
package com.game.droid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

/**
 * Owns two AnimatedSprite pools in particlePools: index 0 is bonusStarParticles (5 entries) and index 1
 * is sparkleParticles (350 entries). Every method picks its pool by that index, so the add order
 * in the constructor must not change.
 */
public final class BonusStars {

    public short launchedCount;
    /**
     * Shared by both pools: spawnStar adds one, each retirement in updateBonusStars or
     * updateStarParticles takes one away, and reset and clearSparkles set it to 0.
     */
    public short activeCount;
    public short exitedCount;
    int pendingSpawns;
    final com.badlogic.gdx.audio.Sound bonusSound;
    /**
     * updateBonusStars calls sample(0.55F) on this on every scoring tick.
     */
    final ThrottledSampler touchSound;

    private final Game game;
    /**
     * Width of star9 after its 1.45 scale-up, used as the off-screen margin a bonus star must pass
     * before it retires.
     */
    final float starSize;
    private final int poolCount;
    /**
     * Equals the 12 sprites added in the constructor, and spawnStar picks lane from 0 to
     * starFrameCount - 1.
     */
    final int starFrameCount;
    /**
     * Copied from game.viewport once in the constructor, so later changes to the viewport do not
     * move the spawn range or the retire edges.
     */
    final float screenWidth;
    private final float screenHeight;
    private final com.badlogic.gdx.graphics.g2d.Sprite star1;
    private final com.badlogic.gdx.graphics.g2d.Sprite star2;
    private final com.badlogic.gdx.graphics.g2d.Sprite star3;
    private final com.badlogic.gdx.graphics.g2d.Sprite star4;
    private final com.badlogic.gdx.graphics.g2d.Sprite star5;
    private final com.badlogic.gdx.graphics.g2d.Sprite star6;
    private final com.badlogic.gdx.graphics.g2d.Sprite star7;
    private final com.badlogic.gdx.graphics.g2d.Sprite star8;
    private final com.badlogic.gdx.graphics.g2d.Sprite star9;
    private final com.badlogic.gdx.graphics.g2d.Sprite star10;
    private final com.badlogic.gdx.graphics.g2d.Sprite star11;
    private final com.badlogic.gdx.graphics.g2d.Sprite star12;
    final Array<AnimatedSprite[]> particlePools;
    final Array<com.badlogic.gdx.graphics.g2d.Sprite> sprites;
    final com.badlogic.gdx.math.Vector2 launchSpeed;
    Game.Direction side;
    /** The context spawn point a bonus star starts from. */
    int pointIndex;
    private final com.badlogic.gdx.math.Vector2 scratch;
    private int spawnStep;
    private final float baseSpeed;
    private final AnimatedSprite[] bonusStarParticles;
    private final AnimatedSprite[] sparkleParticles;
    private final short bonusStarPoolSize;
    private final short sparklePoolSize;

    /**
     * Needs game.viewport and game.atlas already set, since both are read right away, and the
     * star9 resize must stay before starSize and the pool 0 hit bounds are read.
     */
    public BonusStars(Game game) {
        short i;

        this.particlePools = new Array<>();
        this.launchSpeed = new com.badlogic.gdx.math.Vector2(0.0F, 0.0F);

        this.side = Game.Direction.LEFT;

        this.scratch = new com.badlogic.gdx.math.Vector2(0.0F, 0.0F);
        this.sprites = new Array<>();
        this.baseSpeed = 7.0F;
        this.spawnStep = 1;
        this.bonusStarPoolSize = 5;
        this.sparklePoolSize = 350;
        this.game = game;
        screenWidth = game.viewport.width;
        screenHeight = game.viewport.height;
        bonusSound = Gdx.audio.newSound(Gdx.files.internal("sounds/BonusStar.ogg"));
        touchSound = new ThrottledSampler(Gdx.files.internal("sounds/StarTouch.ogg"), 200.0F);
        star1 = game.atlas.createSprite("Star1");
        star2 = game.atlas.createSprite("Star2");
        star3 = game.atlas.createSprite("Star3");
        star4 = game.atlas.createSprite("Star4");
        star5 = game.atlas.createSprite("Star5");
        star6 = game.atlas.createSprite("Star6");
        star7 = game.atlas.createSprite("Star7");
        star8 = game.atlas.createSprite("Star8");
        star9 = game.atlas.createSprite("Star9");
        // For example, a 40 by 40 region becomes 58 by 58, and starSize, the hit bounds and the
        // drawn bonus stars all use that enlarged size.
        star9.setSize(star9.getWidth() * 1.45F, star9.getHeight() * 1.45F);
        // The origin is recomputed to the new centre, so setRotation and setScale in
        // drawBonusStars turn and grow star9 about its middle.
        star9.setOrigin(star9.getWidth() / 2.0F, star9.getHeight() / 2.0F);
        star10 = game.atlas.createSprite("Star10");
        star11 = game.atlas.createSprite("Star11");
        star12 = game.atlas.createSprite("Star12");
        starSize = star9.getWidth();
        bonusStarParticles = new AnimatedSprite[this.bonusStarPoolSize];

        for (i = 0; i < bonusStarParticles.length; ++i) {
            bonusStarParticles[i] = new AnimatedSprite();
            // Hit bounds come from star9 because drawBonusStars draws pool 0 with sprites index 8, which
            // is star9.
            bonusStarParticles[i].hitBounds.width = star9.getWidth();
            bonusStarParticles[i].hitBounds.height = star9.getHeight();
            // This origin comes from star1's size, not from the enlarged star9.
            bonusStarParticles[i].origin.x = star1.getWidth() / 2.0F;
            bonusStarParticles[i].origin.y = star1.getHeight() / 2.0F;
            // Each scoring tick in updateBonusStars adds this amount to both game.score and
            // game.stageScore.
            bonusStarParticles[i].amount = 5;
            // shimmerInterval paces tint changes and twinkleInterval paces scoring. A player
            // staying on one entry scores at most once per 0.15 of accumulated Gdx.graphics.getDeltaTime().
            bonusStarParticles[i].shimmerInterval = 0.055F;
            bonusStarParticles[i].twinkleInterval = 0.15F;
        }

        particlePools.add(bonusStarParticles);
        sparkleParticles = new AnimatedSprite[sparklePoolSize];

        for (i = 0; i < sparkleParticles.length; ++i) {
            sparkleParticles[i] = new AnimatedSprite();
            sparkleParticles[i].shimmerInterval = 0.047F;
        }

        particlePools.add(sparkleParticles);
        // Add order fixes the indices. lane selects from this list, and drawBonusStars relies on index 8
        // being star9.
        sprites.add(star1);
        sprites.add(star2);
        sprites.add(star3);
        sprites.add(star4);
        sprites.add(star5);
        sprites.add(star6);
        sprites.add(star7);
        sprites.add(star8);
        sprites.add(star9);
        sprites.add(star10);
        sprites.add(star11);
        sprites.add(star12);
        // Must follow the adds, and with 12 sprites it is 12.
        starFrameCount = sprites.size;
        // This is 2 here, and reset loops over this many pools.
        poolCount = particlePools.size;
    }

    public final void spawnStar() {
        AnimatedSprite[] pool;
        int len;
        int i;

        // Scans pool 1 in order and starts only the first inactive entry. When all 350 are active,
        // the call does nothing and no counter changes.
        for (pool = particlePools.get(1), len = pool.length, i = 0; i < len; ++i) {
            AnimatedSprite sprite = pool[i];

            if (!sprite.active) {
                sprite.active = true;
                // Kind 2 makes updateStarParticles retire the entry past screenHeight plus its
                // frame's getHeight(), instead of at y 344.
                sprite.kind = 2;
                activeCount++;
                // Upward step added to y on every updateStarParticles call, not scaled by frame
                // time.
                sprite.velocity.y = com.badlogic.gdx.math.MathUtils.random(0.65F, 3.83F);
                // Degrees of rotation per updateStarParticles call, and direction gives the sign.
                sprite.drift = com.badlogic.gdx.math.MathUtils.random(1.0F, 3.27F);
                // MathUtils.random(int, int) includes both ends, so any of the 12 frames can be
                // picked.
                sprite.lane = com.badlogic.gdx.math.MathUtils.random(0, starFrameCount - 1);
                // The upper bound subtracts the chosen frame's getWidth() from screenWidth, so lane must
                // be picked first.
                sprite.position.x = com.badlogic.gdx.math.MathUtils.random(0.0F, screenWidth - sprites.get(sprite.lane).getWidth());
                // Starts at minus the frame's getHeight(). updateStarParticles then raises y by velocity.y
                // on each call.
                sprite.position.y = -sprites.get(sprite.lane).getHeight();
                // Direction only sets which way the sparkle spins. It does not move it sideways.
                if (com.badlogic.gdx.math.MathUtils.randomBoolean()) {
                    sprite.direction = Game.Direction.LEFT;
                } else {
                    sprite.direction = Game.Direction.RIGHT;
                }

                // Passed to draw as the opacity in both branches of drawStarParticles.
                sprite.alpha = 0.4F;
                sprite.scale = com.badlogic.gdx.math.MathUtils.random(0.7F, 0.9F);
                sprite.animTimer = 0.0F;
                // The tint is re-randomised each time animTimer passes this period, so each
                // sparkle flickers at its own rate.
                sprite.animPeriod = com.badlogic.gdx.math.MathUtils.random(0.04F, 0.091F);
                sprite.frame = 1;
                break;
            }
        }
    }

    public final void drawBonusStars(com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {
        AnimatedSprite[] pool = particlePools.get(0);

        int len = pool.length;

        for (int i = 0; i < len; ++i) {
            final AnimatedSprite particle = pool[i];

            if (particle.active) {
                // star9 is one shared Sprite, so rotation, scale, colour and position are all set
                // again for each entry before draw. drawStarParticles also changes star9 for lane
                // 8, and rewriting every setting here keeps those values from carrying over. Alpha
                // is always 1.0 here.
                sprites.get(8).setRotation(particle.rotation);
                sprites.get(8).setScale(particle.scale);
                sprites.get(8).setColor(particle.tint.r, particle.tint.g, particle.tint.b, 1.0F);
                sprites.get(8).setPosition(particle.position.x, particle.position.y);
                sprites.get(8).draw(batch);
            }
        }

    }

    /**
     * For each active pool 0 entry this retints, runs the scoring check, then moves the entry and
     * possibly retires it, in that order.
     */
    public final void updateBonusStars(Player player, Hud hud, SparkSystem sparks) {
        AnimatedSprite[] pool = particlePools.get(0);

        int len = pool.length;

        for (int i = 0; i < len; ++i) {
            final AnimatedSprite particle = pool[i];
            if (!particle.active) {
                continue;
            }

            // The timer is reset to 0 rather than reduced by the interval, so any overshoot is
            // dropped. At 60 fps, about 0.0167 per frame, the tint changes every 4th frame.
            particle.shimmerTimer += Gdx.graphics.getDeltaTime();
            if (particle.shimmerTimer > particle.shimmerInterval) {
                particle.shimmerTimer = 0.0F;
                particle.tint.r = com.badlogic.gdx.math.MathUtils.random(0.0F, 1.0F);
                particle.tint.g = com.badlogic.gdx.math.MathUtils.random(0.0F, 1.0F);
                particle.tint.b = com.badlogic.gdx.math.MathUtils.random(0.0F, 1.0F);
            }

            // The bounds follow the position from the previous move, since movement happens later
            // in this loop.
            particle.hitBounds.x = particle.position.x;
            particle.hitBounds.y = particle.position.y;

            // In any other player state twinkleTimer does not advance and keeps whatever it had
            // built up.
            if (player.state == 4 || player.state == 10 || player.state == 11) {
                particle.twinkleTimer += Gdx.graphics.getDeltaTime();
                if (particle.twinkleTimer > particle.twinkleInterval) {
                    // Reset on every elapsed interval whether or not the player overlaps, so
                    // points are given only if the overlap holds at a tick. With amount 5, two
                    // ticks in a row on the star add 10 to both scores.
                    particle.twinkleTimer = 0.0F;
                    if (player.bounds.overlaps(particle.hitBounds)) {
                        game.score += particle.amount;
                        game.stageScore += particle.amount;
                        hud.updateScore();
                        sparks.spawn(particle.amount, particle.position.x, particle.position.y, 2);
                        touchSound.sample(0.55F);
                    }
                }
            }

            // Moves by velocity.x and turns 2 degrees on each call, independent of frame time.
            if (particle.direction == Game.Direction.LEFT) {
                particle.position.x -= particle.velocity.x;
                particle.rotation -= 2.0F;
                // Retires only once the entry is past the edge by starSize. With starSize 58 that
                // is x below -58, or above screenWidth + 58 on the right, which is 858 for an 800
                // wide view.
                if (particle.position.x < -starSize) {
                    particle.active = false;
                    activeCount--;
                }
            } else {
                particle.position.x += particle.velocity.x;
                particle.rotation += 2.0F;
                if (particle.position.x > screenWidth + starSize) {
                    particle.active = false;
                    activeCount--;
                }
            }
        }

    }

    public final void updateStarParticles() {
        AnimatedSprite[] pool = particlePools.get(1);

        int len = pool.length;

        for (int i = 0; i < len; ++i) {
            final AnimatedSprite particle = pool[i];

            if (particle.active) {
                if (particle.direction == Game.Direction.LEFT) {
                    particle.rotation -= particle.drift;
                } else {
                    particle.rotation += particle.drift;
                }

                // Same flicker scheme as the bonus stars, but paced by each entry's own animPeriod
                // instead of shimmerInterval.
                particle.animTimer += Gdx.graphics.getDeltaTime();
                if (particle.animTimer > particle.animPeriod) {
                    particle.animTimer = 0.0F;
                    particle.tint.r = com.badlogic.gdx.math.MathUtils.random(0.0F, 1.0F);
                    particle.tint.g = com.badlogic.gdx.math.MathUtils.random(0.0F, 1.0F);
                    particle.tint.b = com.badlogic.gdx.math.MathUtils.random(0.0F, 1.0F);
                }

                // Not scaled by frame time, so the rise speed depends on how often this is called.
                particle.position.y += particle.velocity.y;

                // Kind 2 entries, as set by spawnStar, exit past screenHeight plus their frame's
                // getHeight(). Any other kind exits at a fixed y of 344.
                if (particle.kind == 2) {
                    // For example, screenHeight 480 and a 30 high frame retire the entry once y
                    // exceeds 510, just after it has fully left the top.
                    if (particle.position.y > screenHeight + sprites.get(particle.lane).getHeight()) {
                        particle.active = false;
                        activeCount--;
                    }
                } else if (particle.position.y > 344.0F) {
                    particle.active = false;
                    activeCount--;
                }
            }
        }

    }

    /**
     * Pool 1 is drawn with each entry's lane sprite. While game.paused, it uses starGlowTexture at
     * a fixed setScale(6.0F) instead of particle.scale.
     */
    public final void drawStarParticles(com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {
        AnimatedSprite[] pool;
        int len;
        int i;

        // The paused flag is read once per call, so one call never mixes the two looks.
        if (game.paused) {
            pool = particlePools.get(1);
            len = pool.length;

            for (i = 0; i < len; ++i) {
                AnimatedSprite particle = pool[i];

                if (particle.active) {
                    // starGlowTexture is shared by every entry, so all of its settings are written
                    // before each draw.
                    game.starGlowTexture.setColor(particle.tint.r, particle.tint.g, particle.tint.b, 1.0F);
                    game.starGlowTexture.setRotation(particle.rotation);
                    game.starGlowTexture.setScale(6.0F);
                    game.starGlowTexture.setPosition(particle.position.x, particle.position.y);
                    game.starGlowTexture.draw(batch, particle.alpha);
                }
            }
        } else {
            pool = particlePools.get(1);
            len = pool.length;

            for (i = 0; i < len; ++i) {
                AnimatedSprite particle = pool[i];

                if (particle.active) {
                    // Entries with the same lane share one Sprite, so each one rewrites colour,
                    // rotation, scale and position before drawing. Lane 8 also shares star9 with
                    // drawBonusStars.
                    sprites.get(particle.lane).setColor(particle.tint.r, particle.tint.g, particle.tint.b, 1.0F);
                    sprites.get(particle.lane).setRotation(particle.rotation);
                    sprites.get(particle.lane).setScale(particle.scale);
                    sprites.get(particle.lane).setPosition(particle.position.x, particle.position.y);
                    sprites.get(particle.lane).draw(batch, particle.alpha);
                }
            }
        }
    }

    /**
     * Marks every entry in both pools inactive and zeroes the counters. Other entry fields stay as
     * they were until a spawn rewrites them.
     */
    public final void reset() {
        for (short j = 0; j < poolCount; ++j) {
            AnimatedSprite[] pool = particlePools.get(j);
            int len = pool.length;

            for (int k = 0; k < len; ++k) {
                AnimatedSprite sprite = pool[k];
                sprite.active = false;
            }
        }

        exitedCount = 0;
        activeCount = 0;
        launchedCount = 0;
        spawnStep = 1;
    }

    /**
     * Only pool 1 is cleared. Active pool 0 entries keep running, and activeCount is set to 0
     * outright instead of being lowered per entry.
     */
    public final void clearSparkles() {
        AnimatedSprite[] pool = particlePools.get(1);

        int len = pool.length;

        for (int i = 0; i < len; ++i) {
            AnimatedSprite star = pool[i];
            star.active = false;
        }

        activeCount = 0;
    }

}
