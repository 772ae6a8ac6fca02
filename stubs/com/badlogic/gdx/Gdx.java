// Stand-in for libGDX's Gdx: the backend's objects, under their names and the game's letters
// (a app, b graphics, c audio, d input, e files, f net). The host sets both spellings together.
package com.badlogic.gdx;

public class Gdx {
    public static Application app, a;
    public static Graphics graphics, b;
    public static Audio audio, c;
    public static Input input, d;
    public static Files files, e;
    public static Net net, f;
}
