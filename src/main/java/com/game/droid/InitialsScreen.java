package com.game.droid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

/**
 * Initials entry screen with three letter slots. Update drives the state: 1 loads the stored name
 * and moves to 2, where touches edit letters. Start sets 3, which moves to 4 while the music
 * fades, then 0 for the stage intro. Back sets 5, then 6, then 0 for the menu.
 */
public final class InitialsScreen {

	private final ColorCycler cycler = new ColorCycler(new com.badlogic.gdx.graphics.Color[] {
			new com.badlogic.gdx.graphics.Color(0, 0, 0.92f, 1),
			new com.badlogic.gdx.graphics.Color(0, 0.92f, 0, 1),
			new com.badlogic.gdx.graphics.Color(0.89f, 0.1f, 0.19f, 1) }, 1.761472f);
	private final com.badlogic.gdx.graphics.Color tint = new com.badlogic.gdx.graphics.Color(1, 1, 1, 1);

	final com.badlogic.gdx.graphics.k camera;

	private final com.badlogic.gdx.math.Vector2 leftSlotPos = new com.badlogic.gdx.math.Vector2(160, 209);
	private final com.badlogic.gdx.math.Vector2 rightSlotPos = new com.badlogic.gdx.math.Vector2(607, 209);
	private final com.badlogic.gdx.math.Vector2 leftButtonPos = new com.badlogic.gdx.math.Vector2(322, 300);
	private final com.badlogic.gdx.math.Vector2 rightButtonPos = new com.badlogic.gdx.math.Vector2(437, 300);
	final char[] alphabet = new char[] {
		// indices 0 to 26
		'A',  // 0
		'B',  // 1
		'C',  // 2
		'D',  // 3
		'E',  // 4
		'F',  // 5
		'G',  // 6
		'H',  // 7
		'I',  // 8
		'J',  // 9
		'K',  // 10
		'L',  // 11
		'M',  // 12
		'N',  // 13
		'O',  // 14
		'P',  // 15
		'Q',  // 16
		'R',  // 17
		'S',  // 18
		'T',  // 19
		'U',  // 20
		'V',  // 21
		'W',  // 22
		'X',  // 23
		'Y',  // 24
		'Z',  // 25
		'.',  // 26
	};
	final Game game;
	private final com.badlogic.gdx.utils.StringBuilder initials = new com.badlogic.gdx.utils.StringBuilder(64);
	int[] letterIndices = new int[3];

	final com.badlogic.gdx.math.Rectangle upButton = new com.badlogic.gdx.math.Rectangle(295, 270, 80, 80);
	final com.badlogic.gdx.math.Rectangle downButton = new com.badlogic.gdx.math.Rectangle(410, 270, 80, 80);
	final com.badlogic.gdx.math.Rectangle prevButton = new com.badlogic.gdx.math.Rectangle(130, 185, 80, 80);
	final com.badlogic.gdx.math.Rectangle nextButton = new com.badlogic.gdx.math.Rectangle(573, 185, 80, 80);
	final com.badlogic.gdx.math.Rectangle startButton = new com.badlogic.gdx.math.Rectangle(330, 368, 134, 48);
	final com.badlogic.gdx.math.Rectangle backButton = new com.badlogic.gdx.math.Rectangle(150, 430, 495, 48);
	final com.badlogic.gdx.math.Vector3 touchPoint = new com.badlogic.gdx.math.Vector3();

	private final String startLabel = "START";
	private final String initialsPrompt = "ENTER YOUR INITIALS";
	private final String backLabel = "BACK TO STAGE SELECT";

	private final com.badlogic.gdx.graphics.Color flickerColor = new com.badlogic.gdx.graphics.Color();
	private final float colorInterval = 0.06f;
	private float colorTimer;
	private final float blinkInterval = 0.048f;
	private float blinkTimer;
	int selectedSlot;

	public int state = 0;

	/**
	 * Stage transition timer. Time is passed in seconds.
	 */
	private float stageTimer;

	private final com.badlogic.gdx.graphics.g2d.BitmapFontCache font;

	final private float exitDelay = 0.5f;
	private final com.badlogic.gdx.graphics.Color startColor = new com.badlogic.gdx.graphics.Color(1, 1, 1, 1);
	private final com.badlogic.gdx.graphics.Color backColor = new com.badlogic.gdx.graphics.Color(1, 1, 1, 1);

	public final Array<com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect> particleEffects = new Array<>();
	final com.badlogic.gdx.graphics.g2d.ParticleEffect backgroundEffect;
	private final com.badlogic.gdx.graphics.g2d.ParticleEffectPool effectPool;

	private final com.badlogic.gdx.InputProcessor inputHandler = new com.badlogic.gdx.InputProcessor() {

    @Override
    public boolean mouseMoved(int x, int y) {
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
		public boolean touchUp(int x, int y, int pointer, int button) {
			return false;
		}

		@Override
		public boolean keyUp(int i) {
			return false;
		}


		@Override
		public boolean touchDown(int x, int y, int pointer, int button) {
			// Touches are taken only in state 2, so the initials cannot change and start or back
			// cannot be pressed again once start or back is pressed.
			if (state == 2) {
				touchPoint.a = x;
				touchPoint.b = y;
				touchPoint.c = 0;
				camera.a(touchPoint, game.cursorPosition.x, game.cursorPosition.y,
						game.cursorPosition.width, game.cursorPosition.height);
				if (upButton.a(touchPoint.a, touchPoint.b)) {
					letterIndices[selectedSlot]++;
					// Letters wrap both ways over 27 entries: up from 26 ('.') gives 0 ('A'), and
					// down from 0 gives 26.
					if (letterIndices[selectedSlot] > alphabet.length - 1) {
						letterIndices[selectedSlot] = 0;
					}
					updateInitialsText();
				} else {
					if (downButton.a(touchPoint.a, touchPoint.b)) {
						letterIndices[selectedSlot]--;
						if (letterIndices[selectedSlot] < 0) {
							letterIndices[selectedSlot] = alphabet.length - 1;
						}
						updateInitialsText();
					} else {
						if (prevButton.a(touchPoint.a, touchPoint.b)) {
							// The slot is clamped to 0..2 and does not wrap, unlike the letters.
							if (selectedSlot != 0) {
								selectedSlot--;
							}
						} else {
							if (nextButton.a(touchPoint.a, touchPoint.b)) {
								if (selectedSlot != 2) {
									selectedSlot++;
								}
							} else {
								if (startButton.a(touchPoint.a, touchPoint.b)) {
									// Only the state is set here; update applies it on the next
									// call.
									state = 3;
								} else {
									if (backButton.a(touchPoint.a, touchPoint.b)) {
										state = 5;
									}
								}
							}
						}
					}
				}
			}
			// Always returns false, so touches are never marked handled.
			return false;
		}


    @Override
		public boolean scrolled(int i) {
			return false;
		}

		@Override
		public boolean keyDown(int keycode) {
			return false;
		}
	};
	private float fadeAlpha;
	private float pulseScale;
	private float slideOffset;

	public InitialsScreen(final com.badlogic.gdx.graphics.k camera, final Game game) {
		this.camera = camera;
		this.game = game;
		font = new com.badlogic.gdx.graphics.g2d.BitmapFontCache(this.game.hudFont);
		backgroundEffect = new com.badlogic.gdx.graphics.g2d.ParticleEffect();
		backgroundEffect.load(Gdx.files.b("particles/Background1"),
				this.game.atlas);
		effectPool = new com.badlogic.gdx.graphics.g2d.ParticleEffectPool(backgroundEffect, 1, 1);
		com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect effect = effectPool.b();
		effect.a(this.game.viewport.width / 2.0f, this.game.viewport.height / 2.0f);
		particleEffects.a(effect);
		fadeAlpha = 1.0f;
		pulseScale = 1.0f;
		slideOffset = 0.0f;
	}

	/**
	 * Rebuilds the three-character text from letterIndices, which must each stay within 0..26.
	 */
	final void updateInitialsText() {
		initials.a();
		initials.a(alphabet[letterIndices[0]]);
		initials.a(alphabet[letterIndices[1]]);
		initials.a(alphabet[letterIndices[2]]);
		game.hudFont.a.a(1.51f, 1.51f);
		font.a();
		font.a(initials, 0, 180, initials.length(), game.viewport.width, 1, true);
	}

	public final void render(com.badlogic.gdx.graphics.g2d.i batch) {
		game.hudFont.a(tint);
		game.hudFont.a.a(0.3f, 0.36f);
		game.hudFont.a(batch, initialsPrompt, 0, 50, game.viewport.width, true);
		font.a.a(1, 1, 1, 1);
		font.a(batch);
		game.hudTexture.c(pulseScale);
		game.hudTexture.b(leftSlotPos.x - slideOffset, leftSlotPos.y);
		game.hudTexture.a(batch, fadeAlpha);
		game.buttonTexture.c(pulseScale);
		game.buttonTexture.b(rightSlotPos.x + slideOffset, rightSlotPos.y);
		game.buttonTexture.a(batch, fadeAlpha);
		game.shipTexture.c(pulseScale);
		game.shipTexture.b(leftButtonPos.x, leftButtonPos.y - slideOffset);
		game.shipTexture.a(batch, fadeAlpha);
		game.backgroundTexture.c(pulseScale);
		game.backgroundTexture.b(rightButtonPos.x, rightButtonPos.y + slideOffset);
		game.backgroundTexture.a(batch, fadeAlpha);
		game.hudTexture.c(1);
		game.hudTexture.b(leftSlotPos.x, leftSlotPos.y);
		game.hudTexture.a(batch);
		game.buttonTexture.c(1);
		game.buttonTexture.b(rightSlotPos.x, rightSlotPos.y);
		game.buttonTexture.a(batch);
		game.shipTexture.c(1);
		game.shipTexture.b(leftButtonPos.x, leftButtonPos.y);
		game.shipTexture.a(batch);
		game.backgroundTexture.c(1);
		game.backgroundTexture.b(rightButtonPos.x, rightButtonPos.y);
		game.backgroundTexture.a(batch);
		game.hudFont.a.a(0.3f, 0.36f);
		game.hudFont.a(startColor);
		game.hudFont.a(batch, startLabel, 0, 380, game.viewport.width, true);
		game.hudFont.a(backColor);
		game.hudFont.a(batch, backLabel, 0, 440, game.viewport.width, true);
	} // end render()

	public final void update(HighScores highScores, BonusStars bonusStars, MainMenuScreen mainMenu,
			Context context) {
		// These values step per update call, not per second. fadeAlpha passes below 0 on the 59th
		// call (1 - 59 * 0.017 = -0.003). By then pulseScale is 0.646 and slideOffset is 29.5, and
		// all three restart.
		pulseScale -= 0.006f;
		fadeAlpha -= 0.017f;
		slideOffset += 0.5f;
		if (fadeAlpha < 0) {
			pulseScale = 1;
			fadeAlpha = 1;
			slideOffset = 0;
		}

		if (!game.stageIntro.titleMusic.e()) {
			game.stageIntro.titleMusic.a(
					game.stageIntro.volume = 1);
			game.stageIntro.titleMusic.a();
		}
		// The timer resets to 0 rather than subtracting the interval, so leftover time is dropped
		// and bonusStars steps at most once per update.
		blinkTimer += Gdx.graphics.e();
		if (blinkTimer > blinkInterval) {
			blinkTimer = 0;
			bonusStars.spawnStar();
		}
		colorTimer += Gdx.graphics.e();
		if (colorTimer > colorInterval) {
			colorTimer = 0;
			// A new random highlight colour every 0.06 s. Alpha is forced to 1 so the selected
			// letter never turns transparent.
			flickerColor.r = com.badlogic.gdx.math.MathUtils.a(0, 1);
			flickerColor.g = com.badlogic.gdx.math.MathUtils.a(0, 1);
			flickerColor.b = com.badlogic.gdx.math.MathUtils.a(0, 1);
			flickerColor.a = 1;
		}
		if (state < 4) {
			game.stageIntro.update();
		}
    switch (state) {
      case 1: {
        selectedSlot = 0;
        // A slot whose character has no match in alphabet keeps its previous index.
        for (int i = 0; i < 3; i++) {
          for (int j = 0; j < alphabet.length; j++) {
            if (game.nameInput.a(i, i + 1).equals(Character.toString(alphabet[j]))) {
              letterIndices[i] = j;
            }
          }
        }
        updateInitialsText();
        Gdx.input.setInputProcessor(inputHandler);
        startColor.a(1, 1, 1, 1);
        backColor.a(1, 1, 1, 1);
        state = 2;
        break;
      }
      case 3: {
        startColor.a(com.badlogic.gdx.graphics.Color.z);
        game.titleFont.a(0.55f);
        state = 4;
        break;
      }
      case 4: {
        // Volume drops 0.017 per update, reaching zero after 59 updates from 1. Math.abs keeps the
        // last step, which lands just below zero, from passing a negative value.
        game.stageIntro.titleMusic.a(Math.abs((game.stageIntro.volume -= 0.017f)));
        if (game.stageIntro.volume <= 0) {
          game.stageIntro.titleMusic.d();
          stageTimer = 0;
          state = 0;
          game.screen = Game.Screen.STAGE_INTRO;
          bonusStars.reset();
          // The name is copied and saved only when the initials differ from it, so an unchanged
          // name causes no write. The screen has already switched, so a failed save is only
          // printed.
          if (!game.nameInput.equals(initials)) {
            game.nameInput.a();
            game.nameInput.a(initials);
            try {
              highScores.save();
            } catch (Exception e2) {
              e2.printStackTrace();
            }
          }
        }
        break;
      }
      case 5: {
        backColor.a(com.badlogic.gdx.graphics.Color.z);
        game.titleFont.a(0.55f);
        state = 6;
        break;
      }
      case 6: {
        stageTimer += Gdx.graphics.e();
        // Waits exitDelay (0.5 s) of frame time before the menu takes over input.
        if (stageTimer > exitDelay) {
          stageTimer = 0;
          state = 0;
          mainMenu.startTint.a(1, 1, 1, 1);
          mainMenu.highScoresTint.a(1, 1, 1, 1);
          mainMenu.howToPlayTint.a(1, 1, 1, 1);
          mainMenu.exitTint.a(1, 1, 1, 1);
          mainMenu.backTint.a(1, 1, 1, 1);
          mainMenu.state = 3;
          mainMenu.phase = 2;
          mainMenu.updateStageText(context);
          Gdx.input.setInputProcessor(mainMenu.inputHandler);
          mainMenu.menuAnimator.reset();
          game.screen = Game.Screen.MENU;
        }
      }
    }
    // Reset every glyph colour in the cache to opaque white
    final float whiteBits = Float.intBitsToFloat(-16777217);
    final int pageCount = font.b.length;
    for (int page = 0; page < pageCount; page++) {
      final float[] vertices = font.b[page];
      final int vertexCount = font.c[page];
      // Vertices use a stride of 5 floats (x, y, colour, u, v), so offset 2 in each is the colour.
      for (int index = 2; index < vertexCount; index += 5) {
        vertices[index] = whiteBits;
      }
    }
    // The highlight is applied after the white reset, so only the selected slot's glyph flickers.
    // Without the reset, a slot left earlier would keep its last random colour.
    switch (selectedSlot) {
      case 0: {
        font.a(flickerColor, 0, 1);
        break;
      }
      case 1: {
        font.a(flickerColor, 1, 2);
        break;
      }
      case 2: {
        font.a(flickerColor, 2, 3);
        break;
      }
    }

    cycler.render(null, tint);
	}
}
