/*
 * Runs a tutorial screen with ten text tips, a picture for most tips, a page counter, wrapping
 * left and right arrow buttons and a label that returns to the main menu. inputListener unprojects
 * each touch into world coordinates, then moves tipIndex or, only in state 2, starts the return by
 * setting state 3, and rebuilds the counter. update steps the arrow echo, times the state changes
 * and animates the pictures for tip indices 4 and 7. draw reads the same fields to render arrows,
 * text, counter, menu label and the current picture.
 */
package com.game.droid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

public final class TutorialScreen
{
	final com.badlogic.gdx.graphics.OrthographicCamera camera;

	final Game game;

	/**
	 * pulseTween sets the arc-sprite scale for tip index 7; moveTween sets the token x for tip
	 * index 4.
	 */
	private final Tween pulseTween;
	private final Tween moveTween;

	/**
	 * Where the token region is drawn on tip index 4: the token position plus 3 on each axis, set
	 * in update.
	 */
	private final com.badlogic.gdx.math.Vector2 sparkPosition;

	private final com.badlogic.gdx.graphics.g2d.Sprite questionMark;

	private final com.badlogic.gdx.graphics.g2d.Sprite tip1;
	private final com.badlogic.gdx.graphics.g2d.Sprite tip2;
	private final com.badlogic.gdx.graphics.g2d.Sprite tip4;
	private final com.badlogic.gdx.graphics.g2d.Sprite tip6;
	private final com.badlogic.gdx.graphics.g2d.Sprite tip7;

	private final com.badlogic.gdx.graphics.g2d.Sprite enemy12;
	private final com.badlogic.gdx.graphics.g2d.Sprite enemy24;
	private final com.badlogic.gdx.graphics.g2d.Sprite enemy27;

	// 1: waiting before accepting input, 2: menu option selectable, 3: returning to the main menu
	short state;

	/**
	 * In seconds, because timer accumulates Gdx.graphics.getDeltaTime().
	 */
	private final float stateDelay;

	/**
	 * Always between 0 and tips.length - 1; it picks both the text and the picture in draw.
	 */
	int tipIndex;

	/**
	 * Reused for every touch, so it holds the last unprojected point.
	 */
	final com.badlogic.gdx.math.Vector3 touchPoint;

	private final String menuLabel;

	/**
	 * World-space hit areas tested after unprojection: leftButton covers x 40 to 170 and y 45 to
	 * 145, and bottomBar spans y 434 to 474 around the menu label drawn at y 445.
	 */
	final com.badlogic.gdx.math.Rectangle leftButton;
	final com.badlogic.gdx.math.Rectangle rightButton;
	final com.badlogic.gdx.math.Rectangle bottomBar;

	private final String separator;

	/**
	 * Resting spots for the arrow sprites, centred in their buttons.
	 */
	private final com.badlogic.gdx.math.Vector2 leftLabelPosition;
	private final com.badlogic.gdx.math.Vector2 rightLabelPosition;

	final String[] tips;

	/**
	 * Holds the counter text such as 1 / 10; rebuilt by updateCounter.
	 */
	private final com.badlogic.gdx.utils.StringBuilder counterText;

	// Echo effect drawn behind the arrow buttons
	float scale;
	float fade;
	float offsetX;

	/**
	 * Arc-sprite scale for tip index 7; starts at 1 and is only changed while that tip is shown.
	 */
	private float pulse;
	/**
	 * Shared by the waits in states 1 and 3 and zeroed at each change of state.
	 */
	private float timer;

	/**
	 * Only touchDown acts, and every handler returns false, so no event is reported as handled.
	 */
	final com.badlogic.gdx.InputProcessor inputListener;

	public TutorialScreen(final com.badlogic.gdx.graphics.OrthographicCamera camera, final Game game)
	{
		this.camera = camera;
		this.game = game;

		pulse = 1f;

		pulseTween = new Tween(0.74f);
		moveTween = new Tween(1.57f);

		sparkPosition = new com.badlogic.gdx.math.Vector2(0f, 0f);

		questionMark = this.game.atlas.createSprite("QuestionMark");
		questionMark.flip(false, true);

		tip1 = this.game.atlas.createSprite("Tip1");
		tip2 = this.game.atlas.createSprite("Tip2");
		tip4 = this.game.atlas.createSprite("Tip4");
		tip6 = this.game.atlas.createSprite("Tip6");
		tip7 = this.game.atlas.createSprite("Tip7");

		tip1.flip(false, true);
		tip2.flip(false, true);
		tip4.flip(false, true);
		tip6.flip(false, true);
		tip7.flip(false, true);

		// Each x is half of viewport.width minus half of getWidth(); with viewport.width 800 and getWidth() 200 that
		// gives 300.
		tip1.setPosition((this.game.viewport.width / 2f) - (tip1.getWidth() / 2f), 55f);
		tip2.setPosition((this.game.viewport.width / 2f) - (tip2.getWidth() / 2f), 10f);
		tip4.setPosition((this.game.viewport.width / 2f) - (tip4.getWidth() / 2f), 80f);
		tip6.setPosition((this.game.viewport.width / 2f) - (tip6.getWidth() / 2f), 50f);
		tip7.setPosition((this.game.viewport.width / 2f) - (tip7.getWidth() / 2f), 50f);

		enemy12 = this.game.atlas.createSprite("Enemy12");
		enemy24 = this.game.atlas.createSprite("Enemy24");
		enemy27 = this.game.atlas.createSprite("Enemy27");

		enemy12.flip(false, true);
		enemy24.flip(false, true);
		enemy27.flip(false, true);

		enemy12.setPosition(300f, 70f);
		enemy24.setPosition(370f, 70f);
		enemy27.setPosition(440f, 70f);

		state = 1;
		stateDelay = 0.5f;
		tipIndex = 0;

		touchPoint = new com.badlogic.gdx.math.Vector3(0f, 0f, 0f);

		menuLabel = "RETURN TO MAIN MENU";

		leftButton = new com.badlogic.gdx.math.Rectangle(40f, 45f, 130f, 100f);
		rightButton = new com.badlogic.gdx.math.Rectangle(635f, 45f, 130f, 100f);
		bottomBar = new com.badlogic.gdx.math.Rectangle(165f, 434f, 465f, 40f);

		separator = " / ";

		// Centres the arrow in the button: leftButton centre x is 40 + 65 = 105, so an arrow 50
		// wide sits at x 80.
		leftLabelPosition = new com.badlogic.gdx.math.Vector2(leftButton.x + (leftButton.width / 2f) - this.game.arrowTexture1.getWidth() / 2f, leftButton.y + (leftButton.height / 2f) - this.game.arrowTexture1.getHeight() / 2f);
		rightLabelPosition = new com.badlogic.gdx.math.Vector2(rightButton.x + (rightButton.width / 2f) - this.game.arrowTexture2.getWidth() / 2f, rightButton.y + (rightButton.height / 2f) - this.game.arrowTexture2.getHeight() / 2f);

		// Ten tips, matching draw's cases 0 to 9 and the counter's total.
		tips = new String[10];

		tips[0] = "Touch a teleport pod to\nteleport onto it.\nTap the score panel to\npause the game.";
		tips[1] = "Tap the player droid to change\ndirection of fire.";
		tips[2] = "Destroy all enemy droids to\nproceed to the next stage.";
		tips[3] = "Destroy enemies to keep the\nChaos Bar topped-up.";
		tips[4] = "Bonuses appear when the\nChaos Bar is not empty. \nCash them in by swiping up on\nthe top-most platform.";
		tips[5] = "Teleporting onto teleport pods\nincreases the pods colour value.\nColour values are added to your\nscore at the end of each stage.";
		tips[6] = "Swipe the player droid for\nmax teleport colours.";
		tips[7] = "Earn proximity bonuses by\ndestroying enemies when they\nare close to the player droid.";
		tips[8] = "Extra lives are awarded\nevery 1,000,000 points.";
		tips[9] = "Discover other secret scoring\ntechniques!";

		counterText = new com.badlogic.gdx.utils.StringBuilder(16);

		// Built here so the counter reads 1 / 10 before the first touch.
		updateCounter();

		inputListener = new com.badlogic.gdx.InputProcessor()
		{
			@Override
			public boolean keyDown(final int keyCode)
			{
				return false;
			}

			@Override
			public boolean keyUp(final int keyCode)
			{
				return false;
			}

			@Override
			public boolean scrolled(final int amount)
			{
				return false;
			}

			@Override
			public boolean keyTyped(final char keyChar)
			{
				return false;
			}

			@Override
			public boolean touchDragged(final int screenX, final int screenY, final int pointer)
			{
				return false;
			}

			@Override
			public boolean touchUp(final int screenX, final int screenY, final int pointer, final int button)
			{
				return false;
			}

			@Override
			public boolean touchDown(final int screenX, final int screenY, final int pointer, final int button)
			{
				touchPoint.x = screenX;
				touchPoint.y = screenY;
				touchPoint.z = 0f;

				// Maps raw screen pixels through the game's screen viewport into the camera's
				// world space, where the button rectangles are defined.
				TutorialScreen.this.camera.unproject(touchPoint, TutorialScreen.this.game.screenViewport.x, TutorialScreen.this.game.screenViewport.y, TutorialScreen.this.game.screenViewport.width, TutorialScreen.this.game.screenViewport.height);

				// The arrows respond in every state, including the initial wait and the return;
				// only the bottom bar depends on state.
				if (leftButton.contains(touchPoint.x, touchPoint.y))
				{
					TutorialScreen.this.game.arrowSound.play(0.55f);

					// Wraps: stepping left from the first tip, index 0, goes to the last, index 9.
					if (tipIndex == 0)
						tipIndex = tips.length - 1;
					else
						tipIndex--;
				}
				else if (rightButton.contains(touchPoint.x, touchPoint.y))
				{
					TutorialScreen.this.game.arrowSound.play(0.55f);

					// Wraps: stepping right from index 9 goes back to 0.
					if (tipIndex == tips.length - 1)
						tipIndex = 0;
					else
						tipIndex++;
				}
				else if (state == 2)
				{
					if (bottomBar.contains(touchPoint.x, touchPoint.y))
					{
						TutorialScreen.this.game.confirmSound.play(0.55f);
						state = 3;
					}
				}

				// Runs on every touch, even when nothing changed.
				updateCounter();

				return false;
			}

			@Override
			public boolean mouseMoved(final int screenX, final int screenY)
			{
				return false;
			}
		};
	}

	/**
	 * Rewrites counterText in place as the one-based tip number, the separator and the tip count,
	 * so tipIndex 3 gives 4 / 10.
	 */
	final void updateCounter()
	{
		counterText.clear();

		NumberWriter.appendInt(counterText, tipIndex + 1);
		counterText.append(separator);
		NumberWriter.appendInt(counterText, tips.length);
	}

	public final void draw(final com.badlogic.gdx.graphics.g2d.SpriteBatch batch, final Array<com.badlogic.gdx.graphics.g2d.Sprite> arcSprites, final com.badlogic.gdx.graphics.g2d.Sprite extraLifeSprite, final BonusManager bonusManager)
	{
		// The echo copies go first, pushed outward by offsetX, scaled and faded, so the solid
		// arrows are drawn over them.
		game.arrowTexture1.setPosition(leftLabelPosition.x - offsetX, leftLabelPosition.y);
		game.arrowTexture2.setPosition(rightLabelPosition.x + offsetX, rightLabelPosition.y);

		game.arrowTexture1.setScale(scale);
		game.arrowTexture1.draw(batch, fade);

		game.arrowTexture2.setScale(scale);
		game.arrowTexture2.draw(batch, fade);

		// Position and scale are reset so the solid arrows draw at their resting place and full
		// size.
		game.arrowTexture1.setPosition(leftLabelPosition.x, leftLabelPosition.y);
		game.arrowTexture2.setPosition(rightLabelPosition.x, rightLabelPosition.y);

		game.arrowTexture1.setScale(1f);
		game.arrowTexture1.draw(batch);

		game.arrowTexture2.setScale(1f);
		game.arrowTexture2.draw(batch);

		game.hudFont.data.setScale(0.3f, 0.36f);
		game.hudFont.setColor(1f, 1f, 1f, 1f);
		// The tip text is white; the counter below it is switched to black.
		game.hudFont.draw(batch, tips[tipIndex], 0f, 200f, game.viewport.width, false);

		game.hudFont.setColor(com.badlogic.gdx.graphics.Color.BLACK);
		game.hudFont.draw(batch, counterText, 0f, 400f, game.viewport.width, false);

		game.hudFont.data.setScale(0.3f, 0.36f);

		// The menu label is white when it can be chosen, red while returning, and hidden during
		// the initial wait in state 1.
		if (state == 2)
		{
			game.hudFont.setColor(1f, 1f, 1f, 1f);
			game.hudFont.draw(batch, menuLabel, 0f, 445f, game.viewport.width, true);
		}
		else if (state == 3)
		{
			game.hudFont.setColor(com.badlogic.gdx.graphics.Color.RED);
			game.hudFont.draw(batch, menuLabel, 0f, 445f, game.viewport.width, true);
		}

		// Case 4 needs bonusManager.tokens[0], and case 7 needs at least three entries in arcSprites.
		switch (tipIndex)
		{
			case 0:
			{
				tip1.draw(batch);
				break;
			}
			case 1:
			{
				tip2.draw(batch);
				break;
			}
			case 2:
			{
				enemy12.draw(batch);
				enemy24.draw(batch);
				enemy27.draw(batch);
				break;
			}
			case 3:
			{
				tip4.draw(batch);
				break;
			}
			case 4:
			{
				// The trail goes first, then the bonus region, then the token region at
				// sparkPosition, both tinted with the same random colour.
				bonusManager.tokenAnimation.draw(batch);

				bonusManager.bonusRegion.setScale(1f);

				bonusManager.bonusRegion.setColor(bonusManager.tokens[0].tint.r, bonusManager.tokens[0].tint.g, bonusManager.tokens[0].tint.b, 1f);
				bonusManager.bonusRegion.setRotation(bonusManager.tokens[0].rotation);
				bonusManager.bonusRegion.setPosition(bonusManager.tokens[0].position.x, bonusManager.tokens[0].position.y);
				bonusManager.bonusRegion.draw(batch);

				bonusManager.tokenRegion.setScale(1f);

				bonusManager.tokenRegion.setColor(bonusManager.tokens[0].tint.r, bonusManager.tokens[0].tint.g, bonusManager.tokens[0].tint.b, 1f);
				bonusManager.tokenRegion.setPosition(sparkPosition.x, sparkPosition.y);
				bonusManager.tokenRegion.draw(batch);
				break;
			}
			case 5:
			{
				tip6.draw(batch);
				break;
			}
			case 6:
			{
				tip7.draw(batch);
				break;
			}
			case 7:
			{
				// All three take the same pulse scale, which update moves between 1 and 5.
				arcSprites.get(0).setScale(pulse);
				arcSprites.get(1).setScale(pulse);
				arcSprites.get(2).setScale(pulse);

				// All three use arcSprites.get(1).getWidth(), so the outer two sit exactly 100 either side of
				// the middle one.
				arcSprites.get(0).setPosition(((game.viewport.width / 2f) - (arcSprites.get(1).getWidth() / 2f)) - 100f, 70f);
				arcSprites.get(1).setPosition((game.viewport.width / 2f) - (arcSprites.get(1).getWidth() / 2f), 100f);
				arcSprites.get(2).setPosition(((game.viewport.width / 2f) - (arcSprites.get(1).getWidth() / 2f)) + 100, 70f);

				arcSprites.get(0).draw(batch);
				arcSprites.get(1).draw(batch);
				arcSprites.get(2).draw(batch);
				break;
			}
			case 8:
			{
				// Centred across the viewport at y 70.
				extraLifeSprite.setPosition((game.viewport.width / 2f) - (extraLifeSprite.getWidth() / 2f), 70f);
				extraLifeSprite.draw(batch);
				break;
			}
			case 9:
			{
				questionMark.setPosition((game.viewport.width / 2f) - (questionMark.getWidth() / 2f), 30f);
				questionMark.draw(batch);
				break;
			}
		}
	}

	/**
	 * The echo steps by fixed amounts per call, not by elapsed time: fade drops below 0 on the
	 * 59th call, when scale is 0.646 and offsetX is 29.5, and then all three restart. Since fade
	 * starts at 0, the first call already resets them to 1, 1 and 0.
	 */
	public final void update(final MainMenuScreen mainMenuScreen, final Context context, final BonusManager bonusManager)
	{
		game.musicManager.update();

		scale -= 0.006f;
		fade -= 0.017f;
		offsetX += 0.5f;

		if (fade < 0f)
		{
			scale = 1f;
			fade = 1f;
			offsetX = 0f;
		}

		switch (state)
		{
			case 1:
			{
				// State 1 waits until more than stateDelay has built up, then moves to 2, where
				// the menu label can be chosen.
				timer += Gdx.graphics.getDeltaTime();

				if (timer > stateDelay)
				{
					timer = 0f;

					state++;
				}
				break;
			}
			case 3:
			{
				timer += Gdx.graphics.getDeltaTime();

				if (timer > stateDelay)
				{
					timer = 0f;

					// Back to 1 so the next visit waits again before accepting the label; tipIndex
					// is kept, so the tutorial reopens on the same tip.
					state = 1;

					// The menu screen is shown before game.screen changes to MENU.
					mainMenuScreen.show(context);

					game.screen = Game.Screen.MENU;
				}
				break;
			}
		}

		switch (tipIndex)
		{
			case 4:
			{
				// X runs between 174 and 626 minus bonusRegion.getWidth(), so the right limit moves with
				// the region.
				bonusManager.tokens[0].position.x = moveTween.interpolate(174f, 626f - bonusManager.bonusRegion.getWidth(), com.badlogic.gdx.math.Interpolation.smooth);
				bonusManager.tokens[0].position.y = 72f;
				// Rotation grows by angleStep on every call, not by elapsed time.
				bonusManager.tokens[0].rotation += bonusManager.tokens[0].angleStep;

				// A fresh random tint on every call, so the token flickers in colour.
				bonusManager.tokens[0].tint.r = com.badlogic.gdx.math.MathUtils.random(0f, 1f);
				bonusManager.tokens[0].tint.g = com.badlogic.gdx.math.MathUtils.random(0f, 1f);
				bonusManager.tokens[0].tint.b = com.badlogic.gdx.math.MathUtils.random(0f, 1f);

				// Advanced after interpolate, so this call's position uses the tween state from
				// before this frame's time is added.
				moveTween.advance(Gdx.graphics.getDeltaTime());

				sparkPosition.x = bonusManager.tokens[0].position.x + 3f;
				sparkPosition.y = bonusManager.tokens[0].position.y + 3f;

				// Once trailTimer exceeds interval it drops to 0, losing the excess, and spawns
				// one trail piece at the token's position, heading and rotation.
				bonusManager.tokens[0].trailTimer += Gdx.graphics.getDeltaTime();

				if (bonusManager.tokens[0].trailTimer > bonusManager.tokens[0].interval)
				{
					bonusManager.tokens[0].trailTimer = 0f;
					bonusManager.tokenAnimation.spawn(bonusManager.tokens[0].position, bonusManager.tokens[0].heading, bonusManager.tokens[0].rotation);
				}

				// The trail only updates while this tip is shown.
				bonusManager.tokenAnimation.update();
				break;
			}
			case 7:
			{
				// Interpolated from 1 to 5 before the tween advances, as for the token on tip
				// index 4.
				pulse = pulseTween.interpolate(1f, 5f, com.badlogic.gdx.math.Interpolation.smooth);
				pulseTween.advance(Gdx.graphics.getDeltaTime());
				break;
			}
		}
	}
}
