// Stand-in for libGDX's Application: logging and exit, which the host implements.
package com.badlogic.gdx;

public interface Application {
    void log(String tag, String message);

    /** Logs an error (the purchase check's spelling). */
    void a(String tag, String message, Throwable exception);

    void exit();
}
