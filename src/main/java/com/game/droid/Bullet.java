package com.game.droid;

/**
 * Plain data holder with no methods; position starts at the origin and spin at 3.01.
 */
public final class Bullet
{
    public final com.badlogic.gdx.math.Vector2 position = new com.badlogic.gdx.math.Vector2(0.0f, 0.0f);
    public float speed;
    public boolean active;
    public float spin = 3.01f;
    public float rotation;
    public Game.Direction toDir;
    public Game.Direction fromDir;
    public com.badlogic.gdx.graphics.Color color = new com.badlogic.gdx.graphics.Color();
}
