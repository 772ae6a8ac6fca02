package com.game.droid;

/**
 * Holds three fixed pools: 90 squares, 8 rings and 7 dots. Spawning into a full pool does nothing
 * and changes no counter.
 */
public final class FlashEffects {

    public short activeRings;
    public short activeDots;
    public short spawnedCount;
    final Bubble[] rings;
    final Bullet[] dots;
    final Spark[] squares;
    final float circleHalfWidth;
    final float circleHalfHeight;
    final short squareCount;
    final short ringCount;
    final short dotCount;
    private final Game game;
    private final float ringHalfWidth;
    private final float ringHalfHeight;
    final com.badlogic.gdx.graphics.g2d.Sprite whitePixel;
    private final com.badlogic.gdx.graphics.g2d.Sprite ringOutline;
    private final com.badlogic.gdx.graphics.g2d.Sprite dottedCircle;
    private final float flashSpeed;
    short type1Count;
    short type2Count;
    short type3Count;

    public FlashEffects(Game game) {
        flashSpeed = 0.0572F;
        this.game = game;
        squareCount = 90;
        whitePixel = game.atlas.createSprite("WhitePixel");
        squares = new Spark[squareCount];

        for (int i = 0; i < squareCount; ++i) {
            squares[i] = new Spark();
        }

        ringCount = 8;
        ringOutline = game.atlas.createSprite("WhiteSquareOutline");
        rings = new Bubble[ringCount];

        for (int j = 0; j < ringCount; ++j) {
            rings[j] = new Bubble();
        }

        ringHalfWidth = ringOutline.getWidth() / 2.0F;
        ringHalfHeight = ringOutline.getHeight() / 2.0F;
        dotCount = 7;
        dottedCircle = game.atlas.createSprite("WhiteDottedCircle");
        dots = new Bullet[dotCount];

        for (int k = 0; k < dotCount; ++k) {
            dots[k] = new Bullet();
        }

        circleHalfWidth = dottedCircle.getWidth() / 2.0F;
        circleHalfHeight = dottedCircle.getHeight() / 2.0F;
    }

    public final void updateRings() {
        Bubble[] pool = rings;
        int len = pool.length;

        for (int i = 0; i < len; ++i) {
            Bubble ring = pool[i];
            if (ring.active) {
                // rotation grows by spin on every update in either phase, and drawRings passes
                // it to ringOutline.setRotation.
                ring.rotation += ring.spin;
                switch (ring.kind) {
                    case 1:
                        // timer doubles as the draw alpha. Rising by 0.006 per update, it passes
                        // 0.27 after about 46 updates, then falls back to 0 over about as many.
                        ring.timer += 0.006F;
                        if (ring.timer > 0.27F) {
                            ring.kind = 2;
                            // A hit ring spawns one non-hit follow-up when it peaks, so a chain
                            // never exceeds two rings. If all 8 rings are busy, the follow-up is
                            // dropped.
                            if (ring.hit) {
                                spawnRing(false);
                            }
                        }
                        break;
                    case 2:
                        ring.timer -= 0.006F;
                        if (ring.timer <= 0.0F) {
                            ring.active = false;
                            activeRings--;
                        }
                }
            }
        }

    }

    /**
     * Each listed type allows up to 30 before refusing, since a count of 30 still passes the
     * check. Types other than 1 to 3 skip every cap and bump no type count.
     */
    public final void spawnSquare(int shapeType, float yPosition, float spawnDelay) {
        // Each type also checks the caps of the higher-numbered types
        switch (shapeType) {
            case 1:
                if (type1Count > 29) {
                    return;
                }
            case 2:
                if (type2Count > 29) {
                    return;
                }
            case 3:
                if (type3Count > 29) {
                    return;
                }
                break;
            default:
                break;
        }

        Spark[] pool = squares;
        int len = pool.length;

        for (int i = 0; i < len; ++i) {
            Spark particle = pool[i];
            if (!particle.active) {
                particle.active = true;
                particle.variant = com.badlogic.gdx.math.MathUtils.random(1, 2);
                particle.fadeSpeed = com.badlogic.gdx.math.MathUtils.random(0.126F, 0.212F);
                // The upper bound uses a fixed 800, not game.viewport.width, and subtracts
                // whitePixel's getWidth() less 4.
                particle.position.x = com.badlogic.gdx.math.MathUtils.random(4.0F, 800.0F - (whitePixel.getWidth() - 4.0F));
                particle.position.y = yPosition;
                particle.scaleSpeed = com.badlogic.gdx.math.MathUtils.random(0.127F, 0.6874F);
                particle.rotationSpeed = com.badlogic.gdx.math.MathUtils.random(4.11F, 15.241F);
                // Every square waits at least 3 plus the caller's spawnDelay.
                particle.delay = 3.0F + spawnDelay;
                particle.type = shapeType;
                ++spawnedCount;
                switch (shapeType) {
                    case 1:
                        ++type1Count;
                        break;
                    case 2:
                        ++type2Count;
                        break;
                    case 3:
                        ++type3Count;
                        break;
                }

                return;
            }
        }

    }

    public final void drawDots(com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {
        Bullet[] pool = dots;
        int len = pool.length;

        for (int i = 0; i < len; ++i) {
            Bullet dot = pool[i];
            if (dot.active) {
                // dottedCircle is shared by all dots, so all of its state is set again before each
                // draw.
                dottedCircle.setColor(dot.color.r, dot.color.g, dot.color.b, 1.0F);
                dottedCircle.setRotation(dot.rotation);
                dottedCircle.setPosition(dot.position.x, dot.position.y);
                dottedCircle.draw(batch);
            }
        }

    }

    /**
     * Every active ring is drawn at the same spot, centered on x + width / 2 and y +
     * height / 2. For example, x 100, width 200 and a half width of 32 give a drawn x of 168.
     */
    public final void drawRings(com.badlogic.gdx.graphics.g2d.SpriteBatch batch, float x, float y, float width, float height) {
        Bubble[] pool = rings;
        int len = pool.length;

        for (int i = 0; i < len; ++i) {
            Bubble ring = pool[i];
            if (ring.active) {
                ringOutline.setRotation(ring.rotation);
                ringOutline.setPosition(width / 2.0F + x - ringHalfWidth, height / 2.0F + y - ringHalfHeight);
                ringOutline.draw(batch, ring.timer);
            }
        }

    }

    /**
     * Takes the first inactive ring of the 8 and restarts it in phase 1 with timer and rotation at
     * zero.
     */
    public final void spawnRing(boolean isHit) {
        Bubble[] pool;
        int len;
        int i;

        for (pool = rings, len = pool.length, i = 0; i < len; ++i) {
            Bubble ring = pool[i];
            if (!ring.active) {
                ring.active = true;
                ring.timer = 0.0F;
                ring.kind = 1;
                ring.hit = isHit;
                ring.rotation = 0.0F;
                ++activeRings;
                break;
            }
        }

    }

    /**
     * Starts a dot centred on a body of the given size at position. It travels like the body, in
     * direction at speed units per update, and turns the way it travels. Nothing starts when all
     * dots are busy.
     */
    public final void spawnDot(com.badlogic.gdx.math.Vector2 position, float width, float height, Game.Direction direction, float speed) {
        for (Bullet dot : dots) {
            if (!dot.active) {
                dot.active = true;
                dot.position.x = position.x + width / 2.0F - circleHalfWidth;
                dot.position.y = position.y + height / 2.0F - circleHalfHeight;
                dot.fromDir = direction;
                dot.toDir = direction;
                dot.speed = speed;
                dot.rotation = 0.0F;
                ++activeDots;
                return;
            }
        }
    }

    public final void updateDots() {
        Bullet[] pool = dots;
        int len = pool.length;

        for (int i = 0; i < len; ++i) {
            Bullet dot = pool[i];
            if (dot.active) {
                dot.color.r = com.badlogic.gdx.math.MathUtils.random();
                dot.color.g = com.badlogic.gdx.math.MathUtils.random();
                dot.color.b = com.badlogic.gdx.math.MathUtils.random();
                // toDir sets the sign of the per-update change to rotation by spin. fromDir sets
                // the horizontal movement by speed.
                if (dot.toDir == Game.Direction.LEFT) {
                    dot.rotation -= dot.spin;
                } else {
                    dot.rotation += dot.spin;
                }

                if (dot.fromDir == Game.Direction.LEFT) {
                    dot.position.x -= dot.speed;
                    // A dot retires once it is a full dottedCircle getWidth() past the left edge, or past
                    // the viewport width on the right.
                    if (dot.position.x < 0.0F - dottedCircle.getWidth()) {
                        dot.active = false;
                        --activeDots;
                    }
                } else {
                    dot.position.x += dot.speed;
                    if (dot.position.x > game.viewport.width + dottedCircle.getWidth()) {
                        dot.active = false;
                        --activeDots;
                    }
                }
            }
        }

    }
}
