/*
 * Keeps a fixed pool of ten Droid objects and animates the live ones with one shared, flipped
 * Heart sprite. The constructor sizes the sprite and fills the pool. update moves each live droid
 * 0.4 units down its y axis per call and steps progress up and then down. render draws the sprite
 * at each live droid's position, using progress as the alpha.
 */
package com.game.droid;

public final class DroidSwarm {

    private final com.badlogic.gdx.graphics.g2d.Sprite heartSprite;
    final Droid[] droids;
    public int aliveCount;
    public final float width;
    public final float halfWidth;
    private final int capacity = 10;

    public DroidSwarm(Game game) {
      this.heartSprite = game.atlas.createSprite("Heart");
      this.heartSprite.flip(false, true);
      this.width = this.heartSprite.getWidth();
      this.halfWidth = this.width / 2;

      this.droids = new Droid[this.capacity];
      for (int i = 0; i < this.droids.length; i++) {
        this.droids[i] = new Droid();
      }
    }

    public final void update() {
      final float delta = .4f;
      for (final Droid droid : this.droids) {
        if (droid.alive) {
          // Move along the y axis.
          droid.position.y -= delta;
          switch (droid.phase) {
            case RISING:
              // Starting from 0, progress passes 0.89 on the 45th update, at 0.9. Falling at
              // 0.0109 per update, it then needs about 82 more updates to drop below 0.01, when
              // the droid is cleared and aliveCount drops by one.
              droid.progress += .02f;
              if (droid.progress > .89f) {
                droid.phase = Droid.DroidPhase.FALLING;
              }
              break;
            case FALLING:
              droid.progress -= .0109f;
              if (droid.progress < .01f) {
                droid.alive = false;
                this.aliveCount--;
              }
            default:
              break;
          }
        }
      }
    }

    public final void render(final com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {
      for (final Droid droid : this.droids) {
        if (droid.alive) {
          this.heartSprite.setPosition(droid.position.x, droid.position.y);
          this.heartSprite.draw(batch, droid.progress);
        }
      }
    }
}
