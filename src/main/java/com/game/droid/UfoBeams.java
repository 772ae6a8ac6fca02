/*
 * Builds two 7-entry beam pools, left and right, and two beam sprites whose widths are cached.
 * beamPools holds the left pool at index 0 and the right pool at index 1, so poolSize is 2. Every
 * entry's shimmerInterval starts at 0.11.
 */
package com.game.droid;

import com.badlogic.gdx.utils.Array;

public final class UfoBeams {

    public short activeBeams;
    public boolean enabled;
    final Array<AnimatedSprite[]> beamPools;
    private final short beamCapacity = 7;
    private final float screenWidth;
    private final float beamWidth1;
    private final float beamWidth2;
    final int poolSize;
    private final com.badlogic.gdx.graphics.g2d.Sprite beamTexture1;
    private final com.badlogic.gdx.graphics.g2d.Sprite beamTexture2;
    private final Array<com.badlogic.gdx.graphics.g2d.Sprite> beamTextures = new Array<>();
    public final AnimatedSprite[] leftBeams;
    private final AnimatedSprite[] rightBeams;
    private final float beamHalfWidth;

    public UfoBeams(Game game) {
        this.beamPools = new Array<>();
        this.screenWidth = game.viewport.width;
        beamTexture1 = game.atlas.createSprite("UFOBeam1");
        beamTexture2 = game.atlas.createSprite("UFOBeam2");
        // Flips beamTexture1 vertically only, which leaves its width unchanged.
        beamTexture1.flip(false, true);
        beamTextures.add(beamTexture1);
        beamTextures.add(beamTexture2);
        // Read after the flip(false, true) call and from beamTexture1 only. beamTexture2 does not
        // affect it.
        beamHalfWidth = beamTexture1.getWidth() / 2.0F;
        leftBeams = new AnimatedSprite[beamCapacity];

        for (short i = 0; i < beamCapacity; ++i) {
            leftBeams[i] = new AnimatedSprite();
            // kind marks the pool an entry belongs to: 1 for leftBeams and 2 for rightBeams.
            leftBeams[i].kind = 1;
            leftBeams[i].shimmerInterval = 0.11F;
        }

        beamPools.add(leftBeams);
        rightBeams = new AnimatedSprite[beamCapacity];

        for (short j = 0; j < beamCapacity; ++j) {
            rightBeams[j] = new AnimatedSprite();
            rightBeams[j].kind = 2;
            rightBeams[j].shimmerInterval = 0.11F;
        }
        beamPools.add(rightBeams);
        // Both values are read through getWidth() from beamTextures in add order.
        beamWidth1 = beamTextures.get(0).getWidth();
        beamWidth2 = beamTextures.get(1).getWidth();
        poolSize = beamPools.size;
    }
}
