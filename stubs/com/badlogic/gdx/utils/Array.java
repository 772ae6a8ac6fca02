// Stand-in for libGDX's Array: our own small growable list, with only the members this game calls.
package com.badlogic.gdx.utils;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Unlike libGDX, this stub builds a new iterator on every call and that iterator cannot remove. A
 * full array doubles its length when it grows, where libGDX grows it by about three quarters, with
 * a minimum of eight.
 */
public class Array<T> implements Iterable<T> {
    public T[] items;
    public int size;

    @SuppressWarnings("unchecked")
    public Array() {
        items = (T[]) new Object[16];
    }

    @SuppressWarnings("unchecked")
    public Array(Array<? extends T> array) {
        items = (T[]) new Object[Math.max(16, array.size)];
        System.arraycopy(array.items, 0, items, 0, array.size);
        size = array.size;
    }

    public void add(T value) {
        if (size == items.length) {
            items = java.util.Arrays.copyOf(items, size * 2);
        }
        items[size++] = value;
    }

    public T get(int index) {
        if (index >= size) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
        }
        return items[index];
    }

    public T removeIndex(int index) {
        final T value = get(index);
        System.arraycopy(items, index + 1, items, index, size - index - 1);
        items[--size] = null;
        return value;
    }

    public void clear() {
        java.util.Arrays.fill(items, 0, size, null);
        size = 0;
    }

    /** Trims the backing array to the size. */
    public void shrink() {
        if (items.length > size) {
            items = java.util.Arrays.copyOf(items, Math.max(size, 1));
        }
    }

    /** Sorts the elements by their natural order; they must be Comparable. */
    @SuppressWarnings("unchecked")
    public void sort() {
        java.util.Arrays.sort((Object[]) items, 0, size);
    }

    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            private int index;

            @Override
            public boolean hasNext() {
                return index < size;
            }

            @Override
            public T next() {
                if (index >= size) {
                    throw new NoSuchElementException(String.valueOf(index));
                }
                return items[index++];
            }
        };
    }
}
