/*
 * Hands out increasing ints from a static counter, starting at 1.
 */
package com.game.droid;

public final class IdGenerator {
    private static int lastId = 0;

    public static int nextId() {
        return ++lastId;
    }
}
