// Stand-in for libGDX's ParticleEffect. Particle art is not rebuilt: an effect has one emitter,
// draws nothing and completes DURATION seconds after it starts.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class ParticleEffect {
    public static final float DURATION = 0.5f;

    @SuppressWarnings("rawtypes")
    public final Array emitters = new Array();
    private float elapsed;

    public ParticleEffect() {
    }

    @SuppressWarnings("unchecked")
    public ParticleEffect(ParticleEffect effect) {
        for (Object emitter : effect.emitters) {
            emitters.add(emitter);
        }
    }

    /** Loads the effect file; the stand-in makes one emitter. */
    @SuppressWarnings("unchecked")
    public void load(FileHandle file, TextureAtlas atlas) {
        emitters.add(new Object());
    }

    public void start() {
        elapsed = 0;
    }

    public void setPosition(float x, float y) {
    }

    public void draw(Batch batch, float delta) {
        elapsed += delta;
    }

    public boolean isComplete() {
        return elapsed >= DURATION;
    }
}
