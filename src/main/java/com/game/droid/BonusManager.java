/*
 * Spawns bouncing bonus tokens while fewer than three are active, moves and tints them, checks
 * them against the player, and plays a growing, fading pickup effect ("faller") for each
 * collection. spawn fills a free lane slot and a free token every 7 s. updateTokens spins and
 * bounces mode-1 tokens, drops a trail through tokenAnimation and handles pickup; a pickup frees
 * the slot, raises collected and starts a faller. updateFallers and drawFallers grow and fade
 * those effects at a fixed screen point, while updateRisingTokens and drawTokens move and draw
 * mode-2 tokens as label text. The draw methods read the tints last set by the update methods.
 */
package com.game.droid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public final class BonusManager {
    final FlashEffects flashes;
    /**
     * One tint shared by every mode-1 token. updateTokens re-randomizes it for each moving token,
     * so all of them are drawn in whichever colour was set last.
     */
    private final Color tokenColor;
    /**
     * Shared tint for mode-2 label text, randomized in updateRisingTokens. Each token supplies its
     * own alpha when drawn.
     */
    private final Color textColor;
    private final float spawnInterval;
    /**
     * offLeftX and offRightX place a new token one frame width outside the left or right edge.
     * leftBound and rightBound are where a moving token turns round, which keeps it on screen.
     */
    private final float offLeftX;
    private final float offRightX;
    private final float leftBound;
    private final float rightBound;
    private final int maxFallers;
    private final AnimatedSprite[] fallers;
    /**
     * Three lane slots. A slot is marked when a token spawns into it and cleared when that token
     * is collected.
     */
    private final boolean[] slotUsed;
    private final IdGenerator idGenerator;
    private final short maxTokens;
    private final Vector2 bonusPos;
    private final Vector2 tokenPos;
    public final AnimatedSprite[] tokens;
    public final Sprite bonusRegion;
    public final Sprite tokenRegion;
    public final DropRenderer tokenAnimation;
    final Game game;
    final Hud hud;
    /**
     * Number of active fallers. It is raised when a pickup starts one and lowered when one fades
     * out.
     */
    public int fallerCount;


    final float centerX;
    final float centerY;

    int unusedCounter;
    /**
     * Number of bonuses collected, passed to hud.updateBonus. updateTokens never raises it past 9.
     */
    public int collected;
    GlyphLayout layout;
    public short activeBonuses;
    private int slot;
    private float spawnTimer;
    final Sound appearSound;
    final Sound collectSound;
    final Sound cashSound;

    /**
     * Count of live mode-2 tokens. updateRisingTokens lowers it as each one fades out, and reset
     * zeroes it.
     */
    public int risingCount;

    public BonusManager(final Game game, final Hud hud, final FlashEffects flashes) {
        int i;
        this.layout = new GlyphLayout();
        this.game = game;
        this.hud = hud;
        this.flashes = flashes;
        this.tokenColor = new Color(1.0F, 1.0F, 1.0F, 1.0F);
        this.textColor = new Color(1.0F, 1.0F, 1.0F, 1.0F);
        this.appearSound = Gdx.audio.newSound(Gdx.files.internal("sounds/BonusAppears.ogg"));
        this.collectSound = Gdx.audio.newSound(Gdx.files.internal("sounds/BonusCollect.ogg"));
        this.cashSound = Gdx.audio.newSound(Gdx.files.internal("sounds/CashIn.ogg"));
        this.slotUsed = new boolean[3];

        for (i = 0; i < 3; ++i) {
            this.slotUsed[i] = false;
        }

        this.maxTokens = 6;
        this.tokens = new AnimatedSprite[this.maxTokens];
        this.spawnTimer = 0.0F;
        this.spawnInterval = 7.0F;
        this.idGenerator = new IdGenerator();
        this.bonusRegion = game.atlas.createSprite("Bonus");
        this.tokenRegion = game.atlas.createSprite("BonusToken");
        // The token sprite is flipped vertically and given a centred origin, so scaling it in
        // drawTokens and drawFallers happens about its middle.
        this.tokenRegion.flip(false, true);
        this.tokenRegion.setOrigin(tokenRegion.getWidth() / 2f, tokenRegion.getHeight() / 2f);

        for (i = 0; i < this.maxTokens; ++i) {
            this.tokens[i] = new AnimatedSprite();
            // Each token's hitbox and single frame match the Bonus region. interval is the 0.08 s
            // gap between trail drops and angleStep is the rotation per update, and updateTokens
            // reads both.
            this.tokens[i].setFrames(new Rectangle(0.0F, 0.0F, this.bonusRegion.getWidth(), this.bonusRegion.getHeight()), 1, true, 0);
            this.tokens[i].index = i;
            this.tokens[i].id = IdGenerator.nextId();
            this.tokens[i].lifetime = 150;
            this.tokens[i].hitbox.width = this.bonusRegion.getWidth();
            this.tokens[i].hitbox.height = this.bonusRegion.getHeight();
            this.tokens[i].interval = 0.08F;
            this.tokens[i].angleStep = 1.42F;
        }

        this.tokenAnimation = new DropRenderer(40, 0.04F, this.bonusRegion);
        this.offLeftX = 0.0F - this.tokens[0].frames[0].width;
        this.offRightX = game.viewport.width + this.tokens[0].frames[0].width;
        this.leftBound = 0.0F;
        this.rightBound = game.viewport.width - this.tokens[0].frames[0].width;
        this.centerX = game.viewport.width / 2.0F;
        this.centerY = game.viewport.height / 2.0F;
        this.maxFallers = 6;
        this.fallers = new AnimatedSprite[this.maxFallers];

        for (i = 0; i < this.maxFallers; ++i) {
            this.fallers[i] = new AnimatedSprite();
        }

        // Both sprites are centred on the same point. x is 604 minus half the width, and y is 12 -
        // h/2 + 12 = 24 - h/2, so the centre sits at (604, 24). Every faller is drawn there.
        this.bonusPos = new Vector2(604.0F - this.bonusRegion.getWidth() / 2.0F, 12.0F - this.bonusRegion.getHeight() / 2.0F + 12.0F);
        this.tokenPos = new Vector2(604.0F - this.tokenRegion.getWidth() / 2.0F, 12.0F - this.tokenRegion.getHeight() / 2.0F + 12.0F);
    }

    /**
     * Clears tokens, slots, counters, the trail renderer and every faller. The next spawn comes
     * only after a full 7 s of accumulated delta time.
     */
    public final void reset() {
        for (int i = 0; i < this.maxTokens; ++i) {
            this.tokens[i].active = false;
        }

        this.activeBonuses = 0;
        this.risingCount = 0;

        int i;
        for (i = 0; i < 3; ++i) {
            this.slotUsed[i] = false;
        }

        this.spawnTimer = 0.0F;
        this.collected = 0;
        this.tokenAnimation.reset();
        AnimatedSprite[] fallerArray = this.fallers;
        i = fallerArray.length;

        for (int index = 0; index < i; ++index) {
            AnimatedSprite faller = fallerArray[index];
            faller.active = false;
        }

        this.fallerCount = 0;
    }

    /**
     * Every active faller is drawn at the same fixed point; only scale, rotation and alpha differ.
     * scaleX sizes the bonus sprite and scaleY the token sprite, and only the bonus sprite is
     * rotated. The shared sprites keep these settings afterwards, which is why drawTokens sets
     * colour, scale and position again.
     */
    public final void drawFallers(SpriteBatch batch) {
        AnimatedSprite[] fallerArray = this.fallers;
        int count = fallerArray.length;

        for (int index = 0; index < count; ++index) {
            AnimatedSprite faller = fallerArray[index];
            if (faller.active) {
                bonusRegion.setScale(faller.scaleX);
                tokenRegion.setScale(faller.scaleY);
                bonusRegion.setRotation(faller.angle);
                bonusRegion.setPosition(bonusPos.x, bonusPos.y);
                tokenRegion.setPosition(tokenPos.x, tokenPos.y);
                bonusRegion.setColor(1.0F, 1.0F, 1.0F, faller.alpha);
                tokenRegion.setColor(1.0F, 1.0F, 1.0F, faller.alpha);
                bonusRegion.draw(batch);
                tokenRegion.draw(batch);
            }
        }

    }

    /**
     * Handles only active mode-1 tokens, in this order: spin, tint, trail, bounce and pickup.
     */
    public final void updateTokens(Player player) {
        for (AnimatedSprite token : this.tokens) {
            if (token.active && token.mode == 1) {
                // spinDirection 0 lowers the angle by angleStep; any other value raises it.
                if (token.spinDirection == 0) {
                    token.angle -= token.angleStep;
                } else {
                    token.angle += token.angleStep;
                }
                this.tokenColor.r = MathUtils.random(0.0F, 1.0F);
                this.tokenColor.g = MathUtils.random(0.0F, 1.0F);
                this.tokenColor.b = MathUtils.random(0.0F, 1.0F);
                // Trail drops are timed by delta time. Once more than 0.08 s has built up, the
                // timer restarts and tokenAnimation gets the token's position, heading and angle.
                token.intervalTimer += Gdx.graphics.getDeltaTime();
                if (token.intervalTimer > token.interval) {
                    token.intervalTimer = 0.0F;
                    this.tokenAnimation.spawn(token.position, token.heading, token.angle);
                }
                // bounce between the screen edges
                if (token.heading == Game.Direction.RIGHT) {
                    // The token moves first and checks after, so it can pass a bound by up to one
                    // velocity step (3 units at spawn speed) before it turns.
                    token.position.x += token.velocity.x;
                    if (token.position.x >= this.rightBound) {
                        token.heading = Game.Direction.LEFT;
                    }
                } else {
                    token.position.x -= token.velocity.x;
                    if (token.position.x <= this.leftBound) {
                        token.heading = Game.Direction.RIGHT;
                    }
                }
                // The second sprite is drawn at this position, offset by 3 on both axes from the
                // token.
                token.shadowPos.x = token.position.x + 3.0F;
                token.shadowPos.y = token.position.y + 3.0F;
                // Pickup is checked only while the player is in state 4, 10 or 11. The hitbox is
                // moved to the token only in those states.
                if (player.state == 4 || player.state == 10 || player.state == 11) {
                    token.hitbox.x = token.position.x;
                    token.hitbox.y = token.position.y;
                    if (player.hitbox.overlaps(token.hitbox)) {
                        this.collectSound.play(0.55F);
                        this.slotUsed[token.slotIndex] = false;
                        token.active = false;
                        --this.activeBonuses;
                        // collected grows only while it is below 9, so it stops at 9. A pickup at
                        // 8 makes it 9; a pickup at 9 leaves it and the HUD unchanged.
                        if (this.collected < 10 && this.collected != 9) {
                            ++this.collected;
                            this.hud.updateBonus(this.collected);
                        }
                        // One faller starts per collection. If all six are busy, none starts and
                        // fallerCount is unchanged.
                        for (AnimatedSprite faller : this.fallers) {
                            if (!faller.active) {
                                faller.active = true;
                                ++this.fallerCount;
                                faller.scaleX = 1.0F;
                                faller.scaleY = 1.0F;
                                faller.alpha = 1.0F;
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The timer runs on every call, even while three bonuses are active. If the interval has
     * already passed when one is collected, the next spawn happens on the very next call.
     */
    public final void spawn(Context context) {
        this.spawnTimer += Gdx.graphics.getDeltaTime();
        if (!(this.spawnTimer < this.spawnInterval) && this.activeBonuses != 3) {
            this.spawnTimer = 0.0F;
            if (this.slot > 2) {
                this.slot = 0;
            }
            // Takes the lowest-numbered free slot and marks it used. For example, with slot 0
            // taken and slots 1 and 2 free, slot becomes 1.
            for (int i = 0; i < this.slotUsed.length; i++) {
                if (!this.slotUsed[i]) {
                    this.slotUsed[i] = true;
                    this.slot = i;
                    break;
                }
                this.slot++;
            }
            for (AnimatedSprite token : this.tokens) {
                if (!token.active) {
                    token.active = true;
                    ++this.activeBonuses;
                    this.tokenColor.set(1.0F, 1.0F, 1.0F, 1.0F);
                    token.scaleX = 1.0F;
                    token.velocity.x = 3.0F;
                    token.mode = 1;
                    token.alpha = 1.0F;
                    // levels 8 and 16 always use the middle lane
                    if (context.stageNumber != 8 && context.stageNumber != 16) {
                        // Slots 0, 1 and 2 map to lane indices 0, 2 and 4 of
                        // context.lanePositions.
                        token.slotIndex = this.slot;
                        if (this.slot == 0) {
                            token.laneIndex = 0;
                        } else if (this.slot == 1) {
                            token.laneIndex = 2;
                        } else {
                            token.laneIndex = 4;
                        }
                    } else {
                        token.slotIndex = this.slot;
                        token.laneIndex = 2;
                    }
                    // A token enters from a random side, starting one width off screen and heading
                    // toward the opposite edge. Its spin direction is also picked at random.
                    if (MathUtils.randomBoolean()) {
                        token.heading = Game.Direction.LEFT;
                        token.position.x = this.offRightX;
                    } else {
                        token.heading = Game.Direction.RIGHT;
                        token.position.x = this.offLeftX;
                    }
                    if (MathUtils.randomBoolean()) {
                        token.spinDirection = 0;
                    } else {
                        token.spinDirection = 1;
                    }
                    // Only the first inactive token is used; the method returns after a single
                    // spawn.
                    token.position.y = context.lanePositions[token.laneIndex].y;
                    this.appearSound.play(0.55F);
                    return;
                }
            }
        }
    }

    public final void drawTokens(SpriteBatch batch) {
        AnimatedSprite[] tokenArray = this.tokens;
        int count = tokenArray.length;

        for (int index = 0; index < count; ++index) {
            AnimatedSprite token = tokenArray[index];
            if (token.active) {
                // Mode-1 tokens draw the rotated bonus sprite, then the unrotated token sprite at
                // shadowPos. Both use the shared tokenColor at full opacity.
                if (token.mode == 1) {
                    this.bonusRegion.setColor(this.tokenColor.r, this.tokenColor.g, this.tokenColor.b, 1.0F);
                    this.bonusRegion.setScale(token.scaleX);
                    this.bonusRegion.setRotation(token.angle);
                    this.bonusRegion.setPosition(token.position.x, token.position.y);
                    this.bonusRegion.draw(batch);
                    this.tokenRegion.setColor(this.tokenColor.r, this.tokenColor.g, this.tokenColor.b, 1.0F);
                    this.tokenRegion.setScale(token.scaleX);
                    this.tokenRegion.setPosition(token.shadowPos.x, token.shadowPos.y);
                    this.tokenRegion.draw(batch);
                } else {
                    // Mode-2 tokens are drawn as their label text, using the shared HUD font
                    // scaled and tinted per token.
                    this.game.hudFont.getData().setScale(token.scaleX, token.scaleX);
                    // The font keeps this scale and colour after the call, so later text drawn
                    // with hudFont has to set its own.
                    this.game.hudFont.setColor(this.textColor.r, this.textColor.g, this.textColor.b, token.alpha);
                    this.game.hudFont.draw(batch, token.label, token.position.x, token.position.y);
                }
            }
        }

    }

    /**
     * On each update a faller grows, fades by 0.008 and turns 1.42 degrees. Starting from alpha
     * 1.0, it reaches 0.05 or below after about 119 updates, when scaleX is near 3.4, and is then
     * switched off.
     */
    public final void updateFallers() {
        AnimatedSprite[] fallerArray = this.fallers;
        int count = fallerArray.length;

        for (int index = 0; index < count; ++index) {
            AnimatedSprite faller = fallerArray[index];
            if (faller.active) {
                faller.scaleX += 0.02F;
                faller.scaleY += 0.0172F;
                faller.alpha -= 0.008F;
                faller.angle += 1.42F;
                if (faller.alpha <= 0.05F) {
                    faller.active = false;
                    --this.fallerCount;
                }
            }
        }

    }

    /**
     * Mode-2 tokens move by velocity.y toward smaller y, shrink and fade on each update. Each is
     * re-centred horizontally on centerX using the label width measured at its current scale.
     */
    public final void updateRisingTokens() {
        for (AnimatedSprite token : this.tokens) {
            if (token.active && token.mode == 2) {
                this.textColor.r = MathUtils.random(0.0F, 1.0F);
                this.textColor.g = MathUtils.random(0.0F, 1.0F);
                this.textColor.b = MathUtils.random(0.0F, 1.0F);
                if (token.alpha > 0.06F) {
                    token.position.y -= token.velocity.y;
                    token.scaleX -= 0.008F;
                    token.alpha -= 0.005F;
                    this.game.hudFont.getData().setScale(token.scaleX, token.scaleX);
                    // Measuring needs the token's scale on hudFont, so the font is left at that
                    // scale, and drawTokens sets it again before drawing.
                    this.layout.setText(this.game.hudFont, token.label);
                    token.position.x = this.centerX - this.layout.width / 2.0F;
                }

                // Fading by 0.005 per update from 1.0, alpha first drops below 0.1 after about 181
                // updates, and the token is then switched off. This path changes neither slotUsed
                // nor activeBonuses.
                if (token.alpha < 0.1F) {
                    token.active = false;
                    --this.risingCount;
                }
            }
        }

    }
}
