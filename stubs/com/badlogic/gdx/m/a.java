// Stand-in: the game's obfuscated name for libGDX's Net.HttpRequest; b is the url.
package com.badlogic.gdx.m;

public class a {
    public final String method;
    public String b;

    public a(String method) {
        this.method = method;
    }
}
