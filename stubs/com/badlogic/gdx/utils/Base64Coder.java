// Stand-in for libGDX's Base64Coder under the game's spelling a(...), handing on to java.util.Base64.
package com.badlogic.gdx.utils;

public class Base64Coder {
    /** Encodes the bytes. */
    public static char[] a(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data).toCharArray();
    }

    /** Decodes the text. */
    public static byte[] a(String text) {
        return java.util.Base64.getDecoder().decode(text);
    }
}
