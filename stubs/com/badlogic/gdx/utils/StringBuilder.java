// Stand-in for libGDX's StringBuilder: a reusable text buffer.
package com.badlogic.gdx.utils;

/**
 * Wraps java.lang.StringBuilder. equals and hashCode go by the text, so two builders that hold the
 * same characters are equal.
 */
public class StringBuilder implements CharSequence {
    private final java.lang.StringBuilder chars;

    public StringBuilder(int capacity) {
        chars = new java.lang.StringBuilder(capacity);
    }

    public StringBuilder clear() {
        chars.setLength(0);
        return this;
    }

    public StringBuilder append(String text) {
        chars.append(text);
        return this;
    }

    public StringBuilder append(char c) {
        chars.append(c);
        return this;
    }

    public StringBuilder append(int value) {
        chars.append(value);
        return this;
    }

    public StringBuilder append(Object value) {
        chars.append(value);
        return this;
    }

    public StringBuilder append(StringBuilder text) {
        chars.append(text.chars);
        return this;
    }

    /** Appends the first count characters. */
    public StringBuilder append(char[] text, int count) {
        chars.append(text, 0, count);
        return this;
    }

    public String substring(int start, int end) {
        return chars.substring(start, end);
    }

    @Override
    public int length() {
        return chars.length();
    }

    @Override
    public char charAt(int index) {
        return chars.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return chars.subSequence(start, end);
    }

    @Override
    public String toString() {
        return chars.toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StringBuilder && chars.toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return chars.toString().hashCode();
    }
}
