// Stand-in: the game's obfuscated name for libGDX's ParticleEffect (see ParticleEffect).
package com.badlogic.gdx.graphics.g2d;

public class e extends ParticleEffect {
}
