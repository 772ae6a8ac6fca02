/*
 * Pools 100 floating number labels that drift and fade. spawn revives the first inactive
 * SparkLabel with a number as its text. update moves, recolors and fades each active label and
 * deactivates it once alpha reaches 0. render draws active labels with labelFont at each label's
 * own color, alpha and scale. activeCount rises in spawn and falls in update to track live labels;
 * when all 100 are active, spawn drops the request.
 */
package com.game.droid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

public final class SparkSystem {

    public short activeCount;
    private final short poolSize = 100;
    /**
     * Screen midpoint: labels spawned left of it drift right, and all others drift left.
     */
    private final float halfWidth;
    final Array<SparkLabel> pool;

    public SparkSystem(float screenWidth) {
        this.halfWidth = screenWidth / 2F;

        pool = new Array<com.game.droid.SparkLabel>();

        for (int i = 0; i < poolSize; i++)
            pool.add(new SparkLabel());
    }

    public final void update() {

        // Sorted with SparkLabel's own ordering on each update before any label is stepped.
        pool.sort();
        for (final SparkLabel spark : pool) {
            if (spark.active) {

                // Type 5 is forced to red on every update and never cycles. Other types step
                // through colors each time their timer passes their own interval.
                if (spark.type == 5) {

                    spark.color.set(com.badlogic.gdx.graphics.Color.RED);

                } else {
                    spark.timer += Gdx.graphics.getDeltaTime();

                    if (spark.timer > spark.interval) {
                        spark.timer = 0F;

                        switch (spark.colorIndex) {
                            case 1:
                                spark.color.set(com.badlogic.gdx.graphics.Color.GREEN);
                                break;
                            case 2:
                                spark.color.set(com.badlogic.gdx.graphics.Color.GRAY);
                                break;
                            case 3:
                                spark.color.set(com.badlogic.gdx.graphics.Color.RED);
                                break;
                            case 4:
                                spark.color.set(com.badlogic.gdx.graphics.Color.BLUE);
                                break;
                            case 5:
                                spark.color.set(com.badlogic.gdx.graphics.Color.YELLOW);
                                break;
                        }

                        // colorIndex runs from 1 to 5 and wraps; for example, index 5 sets yellow
                        // and then wraps to 1, so green comes next.
                        spark.colorIndex++;
                        if (spark.colorIndex > 5)
                            spark.colorIndex = 1;
                    }
                }

                // From alpha 1, a drop of 0.008 per update means a label lasts about 125 updates,
                // roughly 2 s at 60 fps.
                spark.alpha -= .008F;

                // Types 1 and 5 step position.y by 1 and position.x by 1 sideways. Other types
                // step position.y by 2 and grow scale 0.005 per update.
                if ((spark.type == 1) || (spark.type == 5)) {
                    spark.position.y -= 1F;
                    if (spark.direction == Game.Direction.RIGHT)
                        spark.position.x += 1;
                    else
                        spark.position.x -= 1;
                } else {
                    // Over about 125 updates these labels move up to 250 units and their scale
                    // grows from 1 to about 1.63.
                    spark.position.y -= 2F;
                    spark.scale += .005F;
                }

                // Deactivation waits until alpha is 0 or below, so the last draw of a label uses a
                // small positive alpha.
                if (spark.alpha <= 0F) {
                    spark.active = false;
                    activeCount--;
                }
            }
        }
    }

    public final void spawn(int number, float x, float y, int type) {
        for (final SparkLabel spark : pool) {
            if (spark.active)
                continue;

            activeCount++;
            spark.active = true;
            spark.position.x = x;
            spark.position.y = y;
            spark.alpha = 1F;
            spark.scale = 1F;
            spark.type = type;
            spark.timer = 0F;
            spark.colorIndex = 1;

            // A spawn exactly at halfWidth falls to the else branch and drifts left.
            if (x < halfWidth) {
                spark.direction = Game.Direction.RIGHT;
            } else {
                spark.direction = Game.Direction.LEFT;
            }

            // The text is cleared first so a reused label does not keep digits from its earlier
            // number.
            spark.text.clear();
            NumberWriter.appendInt(spark.text, number);

            return;
        }
    }

    public final void render(com.badlogic.gdx.graphics.g2d.SpriteBatch batcher, Game game) {
        for (final SparkLabel spark : pool) {
            if (spark.active) {
                game.labelFont.setColor(spark.color.r, spark.color.g, spark.color.b, spark.alpha);
                // Scale is set for each label, so labelFont is left at the last drawn label's
                // scale when render returns.
                game.labelFont.data.setScale(spark.scale, spark.scale);
                game.labelFont.draw(batcher, spark.text, spark.position.x, spark.position.y);
            }
        }
    }
}
