// Stand-in for libGDX's MathUtils: random numbers and sine, under the spellings the game uses.
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
    public static Random random = new Random();

    /** Between 0 and 1. */
    public static float b() {
        return random.nextFloat();
    }

    /** Between start and end, end excluded. */
    public static float random(float start, float end) {
        return start + random.nextFloat() * (end - start);
    }

    public static float a(float start, float end) {
        return random(start, end);
    }

    /** Between start and end, both included. */
    public static int random(int start, int end) {
        return start + random.nextInt(end - start + 1);
    }

    public static int a(int start, int end) {
        return random(start, end);
    }

    /** Between 0 and range, both included. */
    public static int random(int range) {
        return random.nextInt(range + 1);
    }

    public static int a(int range) {
        return random(range);
    }

    public static boolean randomBoolean() {
        return random.nextBoolean();
    }

    public static boolean a() {
        return randomBoolean();
    }

    /** The sine. */
    public static float b(float radians) {
        return (float) Math.sin(radians);
    }
}
