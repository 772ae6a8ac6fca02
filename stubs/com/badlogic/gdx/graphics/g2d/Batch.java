// Stand-in for libGDX's Batch: what sprites and fonts draw into.
package com.badlogic.gdx.graphics.g2d;

public interface Batch {
}
