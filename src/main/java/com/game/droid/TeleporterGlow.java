/*
 * Runs a pool of 21 glow sprites that each fade in quickly and then fade out slowly. spawn takes
 * the first free slot and places the sprite relative to the centre of the width and height given
 * to the constructor. update steps each active alpha through phase 1 then phase 2, and draw
 * renders every active entry with one shared sprite at that alpha. activeCount rises on spawn and
 * falls when an entry finishes fading.
 */
package com.game.droid;

public final class TeleporterGlow {
    public int activeCount;

    private final int originX;
    private final int originY;
    private final int capacity = 21;
    private final float fadeInSpeed = 0.14F;
    private final float fadeOutSpeed = 0.02F;
    private final float spriteHalfWidth;
    private final float spriteHalfHeight;
    final GlowParticle[] glows = new GlowParticle[capacity];
    private final com.badlogic.gdx.graphics.g2d.Sprite glowTexture;

    public TeleporterGlow(Game game, int width, int height) {
        glowTexture = game.atlas.createSprite("TeleporterGlowRed");
        // Integer halves, so an odd size drops the remainder: a width of 801 gives 400.
        originX = width / 2;
        originY = height / 2;

        for (int i = 0; i < capacity; ++i) {
            glows[i] = new GlowParticle();
        }

        spriteHalfWidth = glowTexture.getWidth() / 2.0F;
        spriteHalfHeight = glowTexture.getHeight() / 2.0F;
    }

    public final void update() {
        GlowParticle[] pool = glows;
        int len = pool.length;

        for (int i = 0; i < len; ++i) {
            GlowParticle particle = pool[i];
            if (particle.active) {
                switch (particle.phase) {
                    case 1:
                        // Steps are fixed per call, not scaled by frame time. From 0, seven calls
                        // reach 0.98, which passes 0.95, so alpha can peak a little above that
                        // threshold.
                        particle.alpha += fadeInSpeed;
                        if (particle.alpha >= 0.95F) {
                            particle.phase = 2;
                        }
                        break;
                    case 2:
                        // Falls from about 0.98 by 0.02 per call, so the entry retires after
                        // roughly 47 more calls with alpha just at or below 0.05, not 0.
                        particle.alpha -= fadeOutSpeed;
                        if (particle.alpha <= 0.05F) {
                            particle.active = false;
                            activeCount--;
                        }
                        break;
                }
            }
        }
    }

    public final void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {
        GlowParticle[] pool = glows;
        int len = pool.length;

        for (int i = 0; i < len; ++i) {
            GlowParticle particle = pool[i];
            if (particle.active) {
                glowTexture.setPosition(particle.position.x, particle.position.y);
                glowTexture.draw(batch, particle.alpha);
            }
        }

    }

    /**
     * Takes the first inactive slot. The sprite is offset by half its getWidth() and getHeight() and shifted by
     * the origin. For example, position (10, 20) with originX 400, originY 240 and halves of 16
     * gives (394, 244).
     */
    public final void spawn(com.badlogic.gdx.math.Vector2 position) {
        GlowParticle[] pool;
        int len;
        int i;

        // When all 21 slots are active nothing happens and activeCount is unchanged.
        for (pool = glows, len = pool.length, i = 0; i < len; ++i) {
            GlowParticle particle = pool[i];
            if (!particle.active) {
                particle.active = true;
                particle.position.x = position.x;
                particle.position.y = position.y;
                particle.position.x -= spriteHalfWidth;
                particle.position.x += originX;
                particle.position.y -= spriteHalfHeight;
                particle.position.y += originY;
                particle.alpha = 0.0F;
                particle.phase = 1;
                ++activeCount;
                break;
            }
        }

    }
}
