// Stand-in for libGDX's MathUtils: random numbers and sine.
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
    public static Random random = new Random();

    /** Between 0 and 1. */
    public static float random() {
        return random.nextFloat();
    }

    /** Between start and end, end excluded. */
    public static float random(float start, float end) {
        return start + random.nextFloat() * (end - start);
    }

    /** Between start and end, both included. */
    public static int random(int start, int end) {
        return start + random.nextInt(end - start + 1);
    }

    /** Between 0 and range, both included. */
    public static int random(int range) {
        return random.nextInt(range + 1);
    }

    public static boolean randomBoolean() {
        return random.nextBoolean();
    }

    public static float sin(float radians) {
        return (float) Math.sin(radians);
    }
}
