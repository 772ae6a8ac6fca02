// Stand-in for libGDX's Base64Coder, handing on to java.util.Base64.
package com.badlogic.gdx.utils;

public class Base64Coder {
    public static char[] encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data).toCharArray();
    }

    public static byte[] decode(String text) {
        return java.util.Base64.getDecoder().decode(text);
    }
}
