/*
 * Keeps a fixed pool of 30 particles that update fades and moves, and that drawParticles renders
 * through shared sprites chosen by textureIndex. A particle that fades out is deactivated and
 * activeCount is decremented.
 */
package com.game.droid;

import com.badlogic.gdx.utils.Array;

/**
 * Particle pool.
 */
public final class ParticlePool {

	private final int poolSize;
	public final AnimatedSprite[] particles;
	private final Array<com.badlogic.gdx.graphics.g2d.Sprite> textures;
	private com.badlogic.gdx.graphics.g2d.Sprite currentTexture;
	public int activeCount;

	/**
	 * Creates a particle pool.
	 *
	 * @param textures Sprites selected by each particle's texture index.
	 */
	public ParticlePool(final Array<com.badlogic.gdx.graphics.g2d.Sprite> textures) {
		this.textures = textures;
		poolSize = 30;
		particles = new AnimatedSprite[poolSize];
    for (short i = 0; i < poolSize; i++) {
			particles[i] = new AnimatedSprite();
		}
	}

	/**
	 * Each active particle's y drops by 2 and its alpha by 0.002 per call, so from alpha 1 it
	 * lives about 490 updates. activeCount stays correct only if it was incremented when the
	 * particle was made active.
	 */
	public final void updateParticles() {
		for (final AnimatedSprite particle : particles) {
      if (particle.active) {
        particle.position.y -= 2;
        particle.alpha -= 0.002f;
        if (particle.alpha < 0.02f) {
          particle.active = false;
          activeCount--;
        }
      }
		}
	}

	public final void drawParticles(final com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {
		// Only active particles are drawn; a particle never used has no region to draw.
		for (final AnimatedSprite particle : particles) {
      if (!particle.active) continue;
      currentTexture = textures.get(particle.textureIndex);
      // setRegion resets the sprite's flip, so the flip that follows applies only this particle's
      // flags and not those of the last particle drawn.
      currentTexture.setRegion(particle.regionX, particle.regionY, (int) particle.width, (int) particle.height);
      currentTexture.flip(particle.flipX, particle.flipY);
      currentTexture.setColor(1, 1, 1, particle.alpha);
      currentTexture.setRotation(particle.rotation);
      currentTexture.setPosition(particle.position.x, particle.position.y);
      currentTexture.draw(batch);
    }
	}
}
