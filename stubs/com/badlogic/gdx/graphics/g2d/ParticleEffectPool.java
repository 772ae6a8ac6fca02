// Stand-in for libGDX's ParticleEffectPool: copies of one effect, reused once freed.
package com.badlogic.gdx.graphics.g2d;

import java.util.ArrayDeque;

/**
 * Copies one effect and reuses freed copies. It ignores initialCapacity and max, so it keeps every
 * freed effect, unlike libGDX's Pool, which discards frees beyond max.
 */
public class ParticleEffectPool {
    public class PooledEffect extends ParticleEffect {
        PooledEffect(ParticleEffect effect) {
            super(effect);
        }

        public void free() {
            free.push(this);
        }
    }

    private final ParticleEffect effect;
    private final ArrayDeque<PooledEffect> free = new ArrayDeque<>();

    public ParticleEffectPool(ParticleEffect effect, int initialCapacity, int max) {
        this.effect = effect;
    }

    public PooledEffect obtain() {
        final PooledEffect pooled = free.isEmpty() ? new PooledEffect(effect) : free.pop();
        pooled.start();
        return pooled;
    }
}
