// Stand-in: the game's obfuscated name for libGDX's Net.HttpResponseListener.
package com.badlogic.gdx.m;

public interface b {
    /** The request was cancelled. */
    void a();

    /** The request failed. */
    void a(Throwable t);
}
