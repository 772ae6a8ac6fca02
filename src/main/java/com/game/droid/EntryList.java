/*
 * Keeps a growable list of pairs whose int key is fixed at creation and whose int value can
 * change.
 */
package com.game.droid;

import com.badlogic.gdx.utils.Array;

public final class EntryList {

    final Array<EntryList.Entry> entries = new Array<>();

    final class Entry {
        final int key;
        int value;

        private Entry(int key, int value) {
            this.key = key;
            this.value = value;
        }

    }
}
