package com.game.droid;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * A fixed pool of 1000 particles is allocated up front. Spawn reuses the first inactive slot and
 * drops the request when none is free.
 */
public final class ParticleEmitter {
    final Particle[] particles;
    private final int capacity;
    public int activeCount;
    public int emittedCount;
    final Sprite region;

    public ParticleEmitter(final Sprite region) {
        this.capacity = 1000;
        this.particles = new Particle[this.capacity];

        for (short i=0; i < this.capacity; i++)
            this.particles[i] = new Particle();

        this.region = new Sprite(region);
    }

    public final void update() {
        for (final Particle particle : this.particles) {
            if (particle.active) {
                // Each particle moves along its direction axis by velocity per update and sways
                // across it by -cos(pos/period)*amplitude around origin. Spawn sets period 7 and
                // amplitude 14, so the offset spans -14..14 and repeats about every 44 units
                // (2π·7).
                switch (particle.direction) {
                    case LEFT:
                        // The cosine takes the absolute coordinate, not distance travelled, so the
                        // starting phase depends on the spawn point.
                        particle.position.e = particle.origin.e + -(float)Math.cos(particle.position.d / particle.period)  * particle.amplitude;
                        particle.position.d -= particle.velocity.d;

                        // Limit is an absolute coordinate: LEFT and UP end below it, RIGHT and
                        // DOWN above it.
                        if (particle.position.d < particle.limit) {
                            particle.active = false;
                            this.activeCount--;
                        }
                        break;
                    case RIGHT:
                        particle.position.e = particle.origin.e + -(float)Math.cos(particle.position.d / particle.period) * particle.amplitude;
                        particle.position.d += particle.velocity.d;

                        if (particle.position.d > particle.limit) {
                            particle.active = false;
                            this.activeCount--;
                        }
                        break;
                    case UP:
                        particle.position.d = particle.origin.d + -(float)Math.cos(particle.position.e / particle.period) * particle.amplitude;
                        particle.position.e -= particle.velocity.e;

                        if (particle.position.e < particle.limit) {
                            particle.active = false;
                            this.activeCount--;
                        }
                        break;
                    case DOWN:
                        particle.position.d = particle.origin.d + -(float)Math.cos(particle.position.e / particle.period) * particle.amplitude;
                        particle.position.e += particle.velocity.e;

                        if (particle.position.e > particle.limit) {
                            particle.active = false;
                            this.activeCount--;
                        }
                        break;
                }
            }
        }
    }

    public final void spawn(final float x, final float y, final float vx,
                      final float vy, final Game.Direction direction, final float limit) {
        for (final Particle particle : this.particles) {
            if (particle.active) continue;

            particle.active = true;

            particle.position.d = x;
            particle.position.e = y;

            particle.velocity.d = vx;
            particle.velocity.e = vy;

            // Direction must be non-null, since update switches on it for every active particle.
            particle.direction = direction;
            particle.period = 7.0f;
            particle.amplitude = 14.0f;
            particle.limit = limit;

            // Origin stays fixed at the spawn point and remains the centre of the sway.
            particle.origin.d = particle.position.d;
            particle.origin.e = particle.position.e;
            this.activeCount++;
            return;
        }
    }
}
