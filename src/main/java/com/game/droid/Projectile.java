package com.game.droid;

/**
 * BulletManager's name for its pooled entries. They are AnimatedSprites: the same pools are read as
 * AnimatedSprite by EnemySpawner, BotSpawner and BombManager.
 */
public class Projectile extends AnimatedSprite {
}
