// Stand-in for libGDX's Net. There is no network here: every request ends in the listener's
// failure call.
package com.badlogic.gdx;

import java.io.IOException;

public class Net {
    /** Sends the request. */
    public void a(com.badlogic.gdx.m.a request, com.badlogic.gdx.m.b listener) {
        listener.a(new IOException("no network: " + request.b));
    }
}
