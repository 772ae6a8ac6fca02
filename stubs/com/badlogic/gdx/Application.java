// Stand-in for libGDX's Application: logging and exit, which the host implements.
package com.badlogic.gdx;

public interface Application {
    void log(String tag, String message);

    /** Logs an error. */
    void a(String tag, String message, Throwable exception);

    void exit();

    /** Exits, as exit(). */
    void d();
}
