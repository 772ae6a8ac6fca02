/*
 * Keeps a fixed pool of 1000 Particle objects that are created once and reused, so spawning
 * allocates nothing. spawn claims the first inactive slot and fills it. update, called once per
 * step, moves each active particle along its direction while swinging it sideways on a cosine
 * wave, and frees it once it passes its limit. activeCount tracks how many slots are in use.
 */
package com.game.droid;

import com.badlogic.gdx.graphics.g2d.Sprite;

public final class ParticleEmitter {
    final Particle[] particles;
    private final int capacity;
    public int activeCount;
    public int emittedCount;
    final Sprite region;

    /**
     * The region is copied into a new Sprite, so the emitter keeps its own sprite state apart from
     * the caller's.
     */
    public ParticleEmitter(final Sprite region) {
        this.capacity = 1000;
        this.particles = new Particle[this.capacity];

        for (short i=0; i < this.capacity; i++)
            this.particles[i] = new Particle();

        this.region = new Sprite(region);
    }

    /**
     * Walks all 1000 slots on each call. For horizontal travel, y is recomputed from the current x
     * before x steps, as origin.y minus cos(x / period) × amplitude. With period 7 and amplitude
     * 14, x = 0 gives origin.y − 14, and the wave repeats every 2π·7 ≈ 44 units of travel.
     * Vertical travel swaps the axes.
     */
    public final void update() {
        for (final Particle particle : this.particles) {
            if (particle.active) {
                switch (particle.direction) {
                    case LEFT:
                        particle.position.y = particle.origin.y + -(float)Math.cos(particle.position.x / particle.period)  * particle.amplitude;
                        // velocity.x is taken as a speed: LEFT subtracts it and RIGHT adds it, so
                        // the direction alone sets which way the particle travels.
                        particle.position.x -= particle.velocity.x;

                        // limit is an absolute coordinate on the axis of travel. Crossing it frees
                        // the slot for reuse and keeps activeCount in step.
                        if (particle.position.x < particle.limit) {
                            particle.active = false;
                            this.activeCount--;
                        }
                        break;
                    case RIGHT:
                        particle.position.y = particle.origin.y + -(float)Math.cos(particle.position.x / particle.period) * particle.amplitude;
                        particle.position.x += particle.velocity.x;

                        if (particle.position.x > particle.limit) {
                            particle.active = false;
                            this.activeCount--;
                        }
                        break;
                    case UP:
                        particle.position.x = particle.origin.x + -(float)Math.cos(particle.position.y / particle.period) * particle.amplitude;
                        particle.position.y -= particle.velocity.y;

                        if (particle.position.y < particle.limit) {
                            particle.active = false;
                            this.activeCount--;
                        }
                        break;
                    case DOWN:
                        particle.position.x = particle.origin.x + -(float)Math.cos(particle.position.y / particle.period) * particle.amplitude;
                        particle.position.y += particle.velocity.y;

                        if (particle.position.y > particle.limit) {
                            particle.active = false;
                            this.activeCount--;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Claims the first inactive slot. When all 1000 are active, the request is dropped without
     * effect. origin is copied from the start position so the wave in update swings around the
     * spawn point.
     */
    public final void spawn(final float x, final float y, final float vx,
                      final float vy, final Game.Direction direction, final float limit) {
        for (final Particle particle : this.particles) {
            if (particle.active) continue;

            particle.active = true;

            particle.position.x = x;
            particle.position.y = y;

            particle.velocity.x = vx;
            particle.velocity.y = vy;

            particle.direction = direction;
            particle.period = 7.0f;
            particle.amplitude = 14.0f;
            particle.limit = limit;

            particle.origin.x = particle.position.x;
            particle.origin.y = particle.position.y;
            this.activeCount++;
            return;
        }
    }
}
