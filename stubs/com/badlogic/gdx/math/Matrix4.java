// Stand-in for libGDX's Matrix4: the batch's transform, which this game never changes.
package com.badlogic.gdx.math;

public class Matrix4 {
}
