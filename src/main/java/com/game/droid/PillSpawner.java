/*
 * Runs a falling-pill event. updateState picks the row whose grid cells are most filled, then on a
 * fixed timer activates pooled AnimatedSprite pills at y = −pillHeight over that row's columns in
 * turn. updatePills, called each step, drops and spins active pills and emits trail drops through
 * a DropRenderer. When a pill touches the player, it adds points, plays a sound and starts a
 * pooled collect effect. drawPills renders each active pill with the shared sprite for its region.
 * The pill pool, activeCount and the spawn counters are shared by these three methods.
 */
package com.game.droid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

/**
 * Drops falling pills over the columns of one chosen grid row. State 1 picks the row, state 2
 * activates one pooled pill per interval until maxSpawns, and state 3 stops spawning.
 */
public final class PillSpawner {
    private final Game game;
    private final int pillCount;
    private final Array<Sprite> pillRegions;

    /**
     * Seconds between spawn attempts in state 2. If no tick is skipped, the tenth pill appears
     * roughly 7.8 seconds (10 × 0.78) after spawning starts.
     */
    private final float spawnInterval;
    private float spawnTimer;
    public final int maxSpawns;
    public int spawnedCount;
    private float[] spawnColumns;
    private int nextColumn;
    public int activeCount;
    /**
     * Pills are deactivated once their y passes this value, the viewport height.
     */
    private final float floorY;
    // 1: pick the spawn line, 2: spawning, 3: done
    public int state;
    /**
     * Copied into each pill at spawn. 1 selects the random 150-point regions, and any other value
     * selects the single 50-point last region.
     */
    public int mode;
    public boolean spawning;

    private final Sprite pill1, pill2, pill3, pill4, pill5, pill6,
            pill7, pill8, pill9, pill10, pill11, pill12, pill13;
    /**
     * Number of regions in pillRegions (13). The last index belongs to pill13, which mode 1 never
     * picks.
     */
    private final int regionCount;
    private final int pillWidth;
    private final int pillHeight;

    /**
     * Pool of pills reused across spawns. Each pill is set up once here with pill1's size and
     * center, so bounds and origin use pill1's size whatever region a pill later shows.
     */
    final AnimatedSprite[] pills;
    public final DropRenderer emitter;
    final Sound collectSound;
    /**
     * updatePills appends each new collect effect obtained from particlePool here.
     */
    public final Array<ParticleEffectPool.PooledEffect> effects;
    final ParticleEffect particles;
    private final ParticleEffectPool particlePool;
    private final float centerOffset;

    /**
     * context.tiles must hold at least one tile, since its first entry sets centerOffset.
     */
    public PillSpawner(Game game, Context context) {
        this.game = game;

        this.pillCount = 10;

        this.pillRegions = new Array<>();

        this.spawnInterval = 0.78f;
        this.state = 1;

        this.maxSpawns = 10;
        this.nextColumn = 0;
        // Holds the x of each grid column of the chosen row, so columns must not exceed its
        // length of 7.
        this.spawnColumns = new float[7];

        this.floorY = game.viewport.height;

        this.collectSound = Gdx.audio.newSound(Gdx.files.internal("sounds/PillCollected.ogg"));

        // add the regions...

        this.pill1 = game.atlas.createSprite("Pill1");
        this.pill2 = game.atlas.createSprite("Pill2");
        this.pill3 = game.atlas.createSprite("Pill3");
        this.pill4 = game.atlas.createSprite("Pill4");
        this.pill5 = game.atlas.createSprite("Pill5");
        this.pill6 = game.atlas.createSprite("Pill6");
        this.pill7 = game.atlas.createSprite("Pill7");
        this.pill8 = game.atlas.createSprite("Pill8");
        this.pill9 = game.atlas.createSprite("Pill9");
        this.pill10 = game.atlas.createSprite("Pill10");
        this.pill11 = game.atlas.createSprite("Pill11");
        this.pill12 = game.atlas.createSprite("Pill12");
        this.pill13 = game.atlas.createSprite("Pill13");

        pillRegions.add(this.pill1);
        pillRegions.add(this.pill2);
        pillRegions.add(this.pill3);
        pillRegions.add(this.pill4);
        pillRegions.add(this.pill5);
        pillRegions.add(this.pill6);
        pillRegions.add(this.pill7);
        pillRegions.add(this.pill8);
        pillRegions.add(this.pill9);
        pillRegions.add(this.pill10);
        pillRegions.add(this.pill11);
        pillRegions.add(this.pill12);
        pillRegions.add(this.pill13);

        this.regionCount = pillRegions.size;

        // Truncated to whole pixels. pillHeight is used to start each pill one full height before
        // y = 0.
        this.pillWidth = (int)this.pill1.getWidth();
        this.pillHeight = (int)this.pill1.getHeight();

        // init the pills...

        this.pills = new AnimatedSprite[this.pillCount];

        for (short i=0; i < this.pillCount; i++) {
            this.pills[i] = new AnimatedSprite();
            this.pills[i].bounds.width = this.pill1.getWidth();
            this.pills[i].bounds.height = this.pill1.getHeight();
            this.pills[i].origin.x = this.pill1.getWidth()/2;
            this.pills[i].origin.y = this.pill1.getHeight()/2;
            this.pills[i].regionId = 0;
            this.pills[i].particleInterval = 0.04f;
        }

        // setup the emitter...

        pill13.flip(false, true);

        // pill13 is flipped vertically just before this call and flipped back right after, so the
        // renderer is built from the flipped sprite while drawPills still draws pill13 unflipped.
        this.emitter = new DropRenderer(500, 0.02f, pill13);

        pill13.flip(false, true);


        // setup effects...

        this.effects = new Array<>();

        this.particles = new ParticleEffect();
        this.particles.load(Gdx.files.internal("particles/PillCollected"), game.atlas);
        // Keeps at most 7 free effects for reuse; obtain creates a new one when none is free.
        this.particlePool = new ParticleEffectPool(this.particles, 7, 7);

        // Shifts a pill from a tile's left x to the tile's center: with a 64-wide tile and a
        // 20-wide pill10, 32 − 10 = 22.
        this.centerOffset = context.tiles.get(0).getWidth()/2 - this.pill10.getWidth()/2;
    }

    /**
     * The 13 sprites are shared by all pills, so rotation and position are set on the region's
     * sprite right before each draw. The last pill drawn leaves its values on that sprite.
     */
    public final void drawPills(Batch batch) {
        for (final AnimatedSprite pill : this.pills) {
            if (!pill.active) continue;

            pillRegions.get(pill.regionId).setRotation(pill.rotation);
            pillRegions.get(pill.regionId).setPosition(pill.position.x, pill.position.y);
            pillRegions.get(pill.regionId).draw(batch);
        }
    }

    public final void updatePills(final Player player, final Hud hud,
                            final SparkSystem sparkSystem) {
        for (final AnimatedSprite pill : this.pills) {
            if (!pill.active) continue;

            // Velocity is applied once per call, not scaled by delta time. bounds.y follows so the
            // overlap test below uses the new height.
            pill.position.y += pill.velocity.y;
            pill.bounds.y = pill.position.y;

            pill.particleTimer += Gdx.graphics.getDeltaTime();

            // A drop is emitted once particleTimer exceeds particleInterval (0.04 s). The reset to
            // zero discards the excess, so at 60 frames per second (about 0.0167 s each) a drop
            // comes every third frame.
            if (pill.particleTimer > pill.particleInterval) {
                pill.particleTimer = 0.0f;
                this.emitter.spawn(pill.position, pill.direction, pill.rotation);
            }


            // The trail step runs before this test, so a pill may leave one last drop on the frame
            // it falls past floorY.
            if (pill.position.y > this.floorY) {
                pill.active = false;
                this.activeCount--;
                continue;
            }

            // Only LEFT spins with decreasing rotation; any other direction spins the other way.
            if (pill.direction == Game.Direction.LEFT) {
                pill.rotation -= pill.rotationSpeed;
            } else {
                pill.rotation += pill.rotationSpeed;
            }

            if (player.bounds.overlaps(pill.bounds)) {
                pill.active = false;
                this.activeCount--;
                // Points go to both the run total and the stage total before the HUD redraws the
                // score.
                game.score += pill.points;
                game.stageScore += pill.points;
                hud.updateScore();
                sparkSystem.spawn(pill.points, pill.position.x, pill.position.y, 1);

                final ParticleEffectPool.PooledEffect effect = this.particlePool.obtain();
                // Centers the effect on the pill using its bounds size.
                effect.setPosition(pill.position.x + pill.bounds.width/2, pill.position.y + pill.bounds.height/2);

                this.effects.add(effect);

                this.collectSound.play(0.55f);
                continue;
            }
        }
    }

    public final void updateState(final Context context) {
        // States other than 1 and 2, including 3, pass through the switch with no effect.
        switch (this.state) {
            // Case 1 runs once per event: it picks the row, fills spawnColumns, resets the
            // counters and moves to state 2.
            case 1:

                int bestCount = 0;
                int bestRow = 0;

                for (short row=0; row < context.rows; row++) {
                    // find the row with the most non-empty grid cells

                    int count = 0;

                    for (short col=0; col < context.columns; col++) {
                        final float cellX = context.cells[row][col].x;
                        final float cellY = context.cells[row][col].y;

                        // A cell counts as filled only when both x and y are nonzero, so a cell at
                        // x = 0 or y = 0 is treated as empty.
                        if (cellX != 0 && cellY != 0) count++;
                    }

                    // Using >= lets a later row win a tie, so an all-empty grid picks the last
                    // row.
                    if (count >= bestCount) {
                        bestRow = row;
                        bestCount = count;
                    }
                }

                // Only the first context.columns entries are written; any entries beyond that keep
                // their earlier values.
                for (short col=0; col < context.columns; col++)
                    this.spawnColumns[col] = context.cells[bestRow][col].x;

                // Resetting spawnedCount and nextColumn makes each event start counting from zero
                // and from the first column.
                this.spawnedCount = 0;
                this.state = 2;
                this.spawning = true;
                this.nextColumn = 0;

                // The intro is prepared and started only when intro.music.isPlaying() is false; the
                // wrapper's volume and the track's are both set to 1.
                final MusicManager intro = this.game.musicManager;

                if (!intro.music.isPlaying()) {
                    intro.prepare();
                    intro.volume = 1.0f;
                    intro.music.setVolume(1.0f);
                    intro.music.play();
                }

                break;
            case 2:
                this.spawnTimer += Gdx.graphics.getDeltaTime();

                // Each tick that exceeds spawnInterval resets the timer and makes exactly one
                // attempt: finish if maxSpawns is reached, else activate the first free pill. If
                // all 10 pills are active, the tick passes with no spawn.
                if (this.spawnTimer > this.spawnInterval) {
                    this.spawnTimer = 0.0f;

                    // The stop is checked on the tick after the tenth spawn, so state 3 begins one
                    // interval after the last pill appears.
                    if (this.spawnedCount == this.maxSpawns) {
                        this.state = 3;
                        this.spawning = false;
                        return;
                    }

                    for (final AnimatedSprite pill : this.pills) {
                        if (pill.active) continue;

                        pill.active = true;
                        pill.mode = this.mode;

                        if (this.mode == 1) {
                            // MathUtils.random(int, int) includes both ends, so with 13 regions
                            // this picks index 0 to 11 (Pill1 to Pill12) and never the last
                            // region.
                            pill.regionId = MathUtils.random(0, this.regionCount - 2);
                            pill.points = 150;
                        }
                        else {
                            pill.regionId = this.regionCount - 1;
                            pill.points = 50;
                        }

                        // Wrap before reading, since nextColumn is advanced past the last column
                        // after a spawn there.
                        if (this.nextColumn >= this.spawnColumns.length)
                            this.nextColumn = 0;

                        // Zero entries are empty cells and are skipped. Example: with columns {0,
                        // 40, 80, 0, 0, 0, 0}, successive spawns go to 40, 80, 40, 80 and so on.
                        while (this.spawnColumns[this.nextColumn] == 0) {
                            this.nextColumn++;

                            if (this.nextColumn >= this.spawnColumns.length)
                                this.nextColumn = 0;
                        }

                        pill.position.x = this.spawnColumns[this.nextColumn] + this.centerOffset;
                        this.nextColumn++;

                        // Starts the pill its own height before y = 0, so it moves into view as y
                        // grows toward floorY.
                        pill.position.y = 0 - this.pillHeight;
                        // Fall speed and spin per call are drawn uniformly for each pill, so pills
                        // in one event fall and turn at different rates.
                        pill.velocity.y = MathUtils.random(1.680f, 3.680f);
                        pill.rotationSpeed = MathUtils.random(2.240f, 4.31f);

                        // x never changes while a pill falls, so bounds.x is set once here for the
                        // overlap test.
                        pill.bounds.x = pill.position.x;

                        // The direction only sets the spin sign in updatePills and is handed to
                        // the drop renderer with each trail drop.
                        if (MathUtils.randomBoolean())
                            pill.direction = Game.Direction.LEFT;
                        else
                            pill.direction = Game.Direction.RIGHT;

                        // Clearing particleTimer keeps a value left from a previous fall from
                        // firing a drop on the first frame.
                        pill.particleTimer = 0.0f;

                        this.activeCount++;
                        this.spawnedCount++;
                        // Returning here ends the tick, so at most one pill spawns per interval.
                        return;
                    }
                }

                break;
        }
    }
}
