// Stand-in: the game's obfuscated name for libGDX's ParticleEffectPool, and a for its
// PooledEffect (see ParticleEffectPool).
package com.badlogic.gdx.graphics.g2d;

public class f extends ParticleEffectPool {
    public class a extends PooledEffect {
        a(ParticleEffect effect) {
            super(effect);
        }
    }

    public f(ParticleEffect effect, int initialCapacity, int max) {
        super(effect, initialCapacity, max);
    }

    @Override
    PooledEffect newObject() {
        return new a(effect);
    }

    @Override
    public a b() {
        return (a) obtain();
    }
}
