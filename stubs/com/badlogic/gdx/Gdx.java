// Stand-in for libGDX's Gdx: the backend's objects. The purchase check spells app and net a and f
// (through f_2); the host sets both spellings together.
package com.badlogic.gdx;

public class Gdx {
    public static Application app, a;
    public static Graphics graphics;
    public static Audio audio;
    public static Input input;
    public static Files files;
    public static Net net, f;
}
