package com.game.droid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/**
 * The player droid. It stands on a teleport pod (state 4) and fires along its row the way it faces.
 * A touch on a pod teleports it there (state 10, or 11 after a swipe), which raises the pod's
 * colour. Hazards put it in state 7: it loses a life and, with lives left, comes back on its pod
 * invulnerable for a while. hitBox, hitbox and bounds are one rectangle under the names the pools
 * use.
 */
public final class Player extends AnimatedSprite {
	/** Seconds between shots, of a teleport, of dying and of the invulnerability that follows. */
	static final float FIRE_INTERVAL = 0.25f, TELEPORT_TIME = 0.2f, DYING_TIME = 1, INVULNERABLE_TIME = 3;
	/** A drag shorter than this is a tap. */
	static final float SWIPE_DISTANCE = 30;
	/** Pods go from colour 1 to this. */
	static final short MAX_COLOUR = 6;
	static final int POINTS_PER_EXTRA_LIFE = 1000000, POINTS_PER_BONUS = 1000;

	private final Game game;
	private final Context context;
	private final BulletManager bullets;
	private final BonusManager bonuses;
	private final Hud hud;
	private final TeleporterGlow glows;
	private final FlashEffects flashes;
	private final com.badlogic.gdx.graphics.OrthographicCamera camera;
	private final Sprite sprite;
	public short lives, startingLives = 3;
	public int level, fireLevel, ammo = 1, missCount, collisionTag;
	public float invulnerableTimer;
	public boolean invincible, invulnerable, dying, evading, recovering, shielded;
	/** Fading copies of the droid where it teleports from, and of its shots where they leave. */
	public final DropRenderer dropPool, shotPool;
	/** The gameplay input: pods, the droid, the top row and the score panel take touches. */
	public final InputProcessor input;
	/** The pod the droid stands on or teleports to. */
	public int column, targetRow, targetColumn;
	private boolean enabled, maxColour, flipped;
	private int extraLives;
	private float fireTimer;
	private final Vector3 touchPoint = new Vector3();
	private final Vector2 touchStart = new Vector2(), touchEnd = new Vector2();
	private final Rectangle scorePanel;

	public Player(final Game game, final Context context, final BulletManager bullets, final BonusManager bonuses,
			final Hud hud, final TeleporterGlow glows, final FlashEffects flashes, final com.badlogic.gdx.graphics.OrthographicCamera camera) {
		this.game = game;
		this.context = context;
		this.bullets = bullets;
		this.bonuses = bonuses;
		this.hud = hud;
		this.glows = glows;
		this.flashes = flashes;
		this.camera = camera;
		sprite = game.atlas.createSprite("PlayerDroid");
		sprite.flip(false, true);
		setFrames(new Rectangle(0, 0, sprite.getWidth(), sprite.getHeight()), 1, true, 0);
		hitBox = bounds = hitbox = new Rectangle(0, 0, frames[0].width, frames[0].height);
		dropPool = new DropRenderer(10, 0.05f, sprite);
		shotPool = new DropRenderer(10, 0.1f, game.atlas.createSprite("PlayerBullet"));
		scorePanel = new Rectangle(hud.scorePos.x, hud.scorePos.y - 5, 200, 30);
		direction = Game.Direction.RIGHT;
		input = new InputProcessor() {
			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {
				unproject(x, y, touchStart);
				return true;
			}

			@Override
			public boolean touchUp(int x, int y, int pointer, int button) {
				unproject(x, y, touchEnd);
				touched(touchStart, touchEnd);
				return true;
			}

			@Override
			public boolean keyDown(int keycode) {
				// The P and MENU keys open the pause menu, as the score panel does.
				if (keycode == 44 || keycode == 82) {
					pause();
				}
				return false;
			}

			@Override
			public boolean keyUp(int keycode) {
				return false;
			}

			@Override
			public boolean keyTyped(char character) {
				return false;
			}

			@Override
			public boolean touchDragged(int x, int y, int pointer) {
				return false;
			}

			@Override
			public boolean mouseMoved(int x, int y) {
				return false;
			}

			@Override
			public boolean scrolled(int amount) {
				return false;
			}
		};
	}

	/** The menu turns this off each time it shows, and its logo area turns it back on. */
	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	/** Puts the droid on the first pod of the stage's start row, facing right, and shows its lives. */
	public void start() {
		final short[][] board = context.levelData.get(context.stageNumber - 1);
		for (short c = 0; c < context.columns; c++) {
			if (board[context.startRow][c] != 0) {
				placeOn(context.startRow, c);
				break;
			}
		}
		state = 4;
		direction = Game.Direction.RIGHT;
		dying = invincible = invulnerable = false;
		invulnerableTimer = 0;
		missCount = 0;
		hud.updateLives(lives);
		Gdx.input.setInputProcessor(input);
	}

	/** Awards the extra lives the score has earned, one each 1,000,000 points. */
	public void update(final ExtraLifePickup extraLife) {
		final int earned = game.score / POINTS_PER_EXTRA_LIFE;
		// A new run starts the count again.
		if (earned < extraLives) {
			extraLives = earned;
		}
		while (extraLives < earned) {
			extraLives++;
			lives++;
			extraLife.collect(this);
			hud.updateLives(lives);
		}
	}

	/** One gameplay update: dying, invulnerability, teleporting and firing. */
	public void update() {
		timer += Gdx.graphics.getDeltaTime();
		if (state == 7) {
			if (!dying) {
				dying = true;
				timer = 0;
				lives--;
				missCount++;
				hud.updateLives(lives);
				// A hit sends rings out of the droid.
				flashes.spawnRing(true);
			} else if (timer > DYING_TIME) {
				dying = false;
				if (lives <= 0) {
					game.screen = Game.Screen.GAME_OVER;
				} else {
					state = 4;
					invincible = invulnerable = true;
					invulnerableTimer = INVULNERABLE_TIME;
				}
			}
		} else if (state == 10 || state == 11) {
			if (timer > TELEPORT_TIME) {
				arrive();
			}
		}
		if (invulnerableTimer > 0) {
			invulnerableTimer -= Gdx.graphics.getDeltaTime();
			if (invulnerableTimer <= 0) {
				invincible = invulnerable = false;
			}
		}
		if (state == 4) {
			fireTimer += Gdx.graphics.getDeltaTime();
			if (fireTimer > FIRE_INTERVAL) {
				fireTimer = 0;
				fire();
			}
		}
		hitBox.x = position.x;
		hitBox.y = position.y;
		dropPool.update();
		shotPool.update();
	}

	public void draw(final com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {
		dropPool.draw(batch);
		shotPool.draw(batch);
		if (!dying) {
			sprite.setPosition(position.x, position.y);
			if ((direction == Game.Direction.LEFT) != flipped) {
				sprite.flip(true, false);
				flipped = !flipped;
			}
			// Invulnerability shows as a blink.
			sprite.draw(batch, invulnerableTimer > 0 && (int) (invulnerableTimer * 10) % 2 == 0 ? 0.3f : 1);
		}
	}

	/** Fires one shot from the first free player shot, along the row the way the droid faces. */
	private void fire() {
		for (Projectile shot : bullets.playerShots) {
			if (!shot.active) {
				shot.active = true;
				shot.direction = direction;
				shot.position.x = direction == Game.Direction.LEFT ? position.x - shot.hitBox.width : position.x + frames[0].width;
				shot.position.y = position.y + frames[0].height / 2 - shot.hitBox.height / 2;
				shotPool.spawn(shot.position, direction, 0);
				// playerShotCount counts the live player shots.
				bullets.playerShotCount++;
				return;
			}
		}
	}

	private void unproject(final int x, final int y, final Vector2 point) {
		touchPoint.x = x;
		touchPoint.y = y;
		touchPoint.z = 0;
		camera.unproject(touchPoint, game.screenViewport.x, game.screenViewport.y, game.screenViewport.width, game.screenViewport.height);
		point.set(touchPoint.x, touchPoint.y);
	}

	/** A tap or a swipe from start to end, in world units. */
	void touched(final Vector2 start, final Vector2 end) {
		final float dx = end.x - start.x, dy = end.y - start.y;
		final boolean swipe = Math.abs(dx) > SWIPE_DISTANCE || Math.abs(dy) > SWIPE_DISTANCE;
		final int[] pod = podAt(start.x, start.y);
		if (!swipe && scorePanel.contains(start.x, start.y)) {
			pause();
		} else if (state != 4) {
			return;
		} else if (swipe && dy < -Math.abs(dx) && pod != null && pod[0] == 0) {
			cashIn();
		} else if (hitBox.contains(start.x, start.y)) {
			if (!swipe) {
				direction = direction == Game.Direction.LEFT ? Game.Direction.RIGHT : Game.Direction.LEFT;
			} else {
				swipeFrom(Math.abs(dx) > Math.abs(dy) ? (dx < 0 ? Game.Direction.LEFT : Game.Direction.RIGHT)
						: (dy < 0 ? Game.Direction.UP : Game.Direction.DOWN));
			}
		} else if (!swipe && pod != null && (pod[0] != laneIndex || pod[1] != column)) {
			teleport(pod[0], pod[1], false);
		}
	}

	private void pause() {
		if (game.screen == Game.Screen.GAMEPLAY && !game.paused) {
			game.paused = true;
			game.confirmSound.play(0.55f);
		}
	}

	/** The row and column of the pod whose column of air, from a droid's height above it down to its foot, holds the point. */
	private int[] podAt(final float x, final float y) {
		final short[][] board = context.levelData.get(context.stageNumber - 1);
		final Sprite tile = context.tiles.get(0);
		for (int r = 0; r < context.rows; r++) {
			for (int c = 0; c < context.columns; c++) {
				final Vector2 cell = context.cells[r][c];
				if (board[r][c] != 0 && x >= cell.x && x <= cell.x + tile.getWidth() && y >= cell.y - frames[0].height
						&& y <= cell.y + tile.getHeight()) {
					return new int[] {r, c};
				}
			}
		}
		return null;
	}

	/** Teleports to the next pod the way of the swipe, raising it to the top colour. */
	private void swipeFrom(final Game.Direction way) {
		final short[][] board = context.levelData.get(context.stageNumber - 1);
		final int dr = way == Game.Direction.UP ? -1 : way == Game.Direction.DOWN ? 1 : 0;
		final int dc = way == Game.Direction.LEFT ? -1 : way == Game.Direction.RIGHT ? 1 : 0;
		for (int r = laneIndex + dr, c = column + dc; r >= 0 && r < context.rows && c >= 0 && c < context.columns; r += dr, c += dc) {
			if (board[r][c] != 0) {
				teleport(r, c, true);
				return;
			}
		}
	}

	private void teleport(final int row, final int col, final boolean swiped) {
		targetRow = row;
		targetColumn = col;
		maxColour = swiped;
		state = swiped ? 11 : 10;
		timer = 0;
		dropPool.spawn(position, direction, 0);
		glows.spawn(position);
	}

	/** Ends a teleport on the target pod and raises its colour, to the top one after a swipe. */
	private void arrive() {
		placeOn(targetRow, targetColumn);
		final short[] row = context.levelData.get(context.stageNumber - 1)[targetRow];
		if (row[targetColumn] > 0 && row[targetColumn] < MAX_COLOUR) {
			row[targetColumn] = maxColour ? MAX_COLOUR : (short) (row[targetColumn] + 1);
			game.podColourSound.play(0.55f);
		}
		glows.spawn(position);
		state = 4;
	}

	private void placeOn(final int row, final int col) {
		laneIndex = row;
		column = col;
		position.x = context.cells[row][col].x + context.tiles.get(0).getWidth() / 2 - frames[0].width / 2;
		position.y = context.cells[row][col].y - frames[0].height;
	}

	/**
	 * Cashes in the collected bonuses: POINTS_PER_BONUS each, shown as a text token that rises from
	 * the middle of the screen.
	 */
	private void cashIn() {
		if (bonuses.collected <= 0) {
			return;
		}
		final int points = bonuses.collected * POINTS_PER_BONUS;
		game.score += points;
		game.stageScore += points;
		hud.updateScore();
		bonuses.collected = 0;
		hud.updateBonus(0);
		bonuses.cashSound.play(0.55f);
		for (AnimatedSprite token : bonuses.tokens) {
			if (!token.active) {
				final com.badlogic.gdx.utils.StringBuilder text = new com.badlogic.gdx.utils.StringBuilder(16);
				text.append('+');
				NumberWriter.appendGroupedInt(text, points, ',');
				token.label = text;
				token.active = true;
				token.mode = 2;
				token.alpha = 1;
				token.scaleX = 1;
				token.velocity.y = 1;
				token.position.y = bonuses.centerY;
				bonuses.risingCount++;
				return;
			}
		}
	}
}
