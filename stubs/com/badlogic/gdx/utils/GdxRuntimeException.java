// Stand-in for libGDX's GdxRuntimeException: the unchecked error of the files stand-in.
package com.badlogic.gdx.utils;

public class GdxRuntimeException extends RuntimeException {
    public GdxRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
