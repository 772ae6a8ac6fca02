/*
 * Runs the screen where the player picks three initials before a stage starts. A state machine in
 * update is driven partly by touches. State 1 loads the current name into three letter indices,
 * installs the touch handler and moves to state 2. In state 2, touchDown changes letters or the
 * slot, or sets state 3 (start) or 5 (back). States 3 and 4 flash START, fade out the title music,
 * save changed initials and go to the stage intro. States 5 and 6 flash BACK, wait half a second
 * and return the main menu to stage select. State 0 does nothing until another screen sets 1.
 */
package com.game.droid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

public final class InitialsScreen {

	/**
	 * The tint that ColorCycler.render writes into is used as the colour of the prompt text in
	 * render.
	 */
	private final ColorCycler cycler = new ColorCycler(new com.badlogic.gdx.graphics.Color[] {
			new com.badlogic.gdx.graphics.Color(0, 0, 0.92f, 1),
			new com.badlogic.gdx.graphics.Color(0, 0.92f, 0, 1),
			new com.badlogic.gdx.graphics.Color(0.89f, 0.1f, 0.19f, 1) }, 1.761472f);
	private final com.badlogic.gdx.graphics.Color tint = new com.badlogic.gdx.graphics.Color(1, 1, 1, 1);

	final com.badlogic.gdx.graphics.OrthographicCamera camera;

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
	/**
	 * Holds one index into alphabet per slot; the three letters shown are
	 * alphabet[letterIndices[0..2]].
	 */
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
	private final float starInterval = 0.048f;
	private float starTimer;
	/**
	 * Stays within 0 to 2, because prev and next stop at the ends instead of wrapping.
	 */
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


		// The touch is unprojected through the camera and screenViewport into world coordinates,
		// then tested against the buttons in order; the first button hit wins. The method always
		// returns false, so the touch is not marked as handled.
		@Override
		public boolean touchDown(int x, int y, int pointer, int button) {
			// Touches are taken only in state 2, so the initials cannot change and start or back
			// cannot be pressed again once start or back is pressed.
			if (state == 2) {
				touchPoint.x = x;
				touchPoint.y = y;
				touchPoint.z = 0;
				camera.unproject(touchPoint, game.screenViewport.x, game.screenViewport.y,
						game.screenViewport.width, game.screenViewport.height);
				if (upButton.contains(touchPoint.x, touchPoint.y)) {
					// Up wraps past the last entry back to 0, so '.' (26) becomes 'A'; down wraps
					// 0 back to 26.
					letterIndices[selectedSlot]++;
					if (letterIndices[selectedSlot] > alphabet.length - 1) {
						letterIndices[selectedSlot] = 0;
					}
					updateInitialsText();
				} else {
					if (downButton.contains(touchPoint.x, touchPoint.y)) {
						letterIndices[selectedSlot]--;
						if (letterIndices[selectedSlot] < 0) {
							letterIndices[selectedSlot] = alphabet.length - 1;
						}
						updateInitialsText();
					} else {
						if (prevButton.contains(touchPoint.x, touchPoint.y)) {
							if (selectedSlot != 0) {
								selectedSlot--;
							}
						} else {
							if (nextButton.contains(touchPoint.x, touchPoint.y)) {
								if (selectedSlot != 2) {
									selectedSlot++;
								}
							} else {
								if (startButton.contains(touchPoint.x, touchPoint.y)) {
									state = 3;
								} else {
									if (backButton.contains(touchPoint.x, touchPoint.y)) {
										state = 5;
									}
								}
							}
						}
					}
				}
			}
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

	/**
	 * The pool holds one effect at most. The single effect is obtained at once, centred in the
	 * viewport and kept in particleEffects.
	 */
	public InitialsScreen(final com.badlogic.gdx.graphics.OrthographicCamera camera, final Game game) {
		this.camera = camera;
		this.game = game;
		font = new com.badlogic.gdx.graphics.g2d.BitmapFontCache(this.game.hudFont);
		backgroundEffect = new com.badlogic.gdx.graphics.g2d.ParticleEffect();
		backgroundEffect.load(Gdx.files.internal("particles/Background1"),
				this.game.atlas);
		effectPool = new com.badlogic.gdx.graphics.g2d.ParticleEffectPool(backgroundEffect, 1, 1);
		com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect effect = effectPool.obtain();
		effect.setPosition(this.game.viewport.width / 2.0f, this.game.viewport.height / 2.0f);
		particleEffects.add(effect);
		fadeAlpha = 1.0f;
		pulseScale = 1.0f;
		slideOffset = 0.0f;
	}

	/**
	 * The font scale is set to 1.51 before setText because the cache lays out the glyphs at the
	 * font's scale at that moment. The cached initials therefore keep this size after render
	 * changes hudFont to 0.3 by 0.36.
	 */
	final void updateInitialsText() {
		initials.clear();
		initials.append(alphabet[letterIndices[0]]);
		initials.append(alphabet[letterIndices[1]]);
		initials.append(alphabet[letterIndices[2]]);
		game.hudFont.data.setScale(1.51f, 1.51f);
		font.clear();
		font.setText(initials, 0, 180, initials.length(), game.viewport.width, 1, true);
	}

	/**
	 * Each arrow and sign is drawn twice: first as a ghost scaled by pulseScale, shifted outward
	 * by slideOffset and faded by fadeAlpha, then as a plain copy at scale 1 in its resting place.
	 */
	public final void render(com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {
		game.hudFont.setColor(tint);
		game.hudFont.data.setScale(0.3f, 0.36f);
		game.hudFont.draw(batch, initialsPrompt, 0, 50, game.viewport.width, true);
		font.color.set(1, 1, 1, 1);
		font.draw(batch);
		game.arrowTexture2.setScale(pulseScale);
		game.arrowTexture2.setPosition(leftSlotPos.x - slideOffset, leftSlotPos.y);
		game.arrowTexture2.draw(batch, fadeAlpha);
		game.arrowTexture1.setScale(pulseScale);
		game.arrowTexture1.setPosition(rightSlotPos.x + slideOffset, rightSlotPos.y);
		game.arrowTexture1.draw(batch, fadeAlpha);
		game.plusTexture.setScale(pulseScale);
		game.plusTexture.setPosition(leftButtonPos.x, leftButtonPos.y - slideOffset);
		game.plusTexture.draw(batch, fadeAlpha);
		game.minusTexture.setScale(pulseScale);
		game.minusTexture.setPosition(rightButtonPos.x, rightButtonPos.y + slideOffset);
		game.minusTexture.draw(batch, fadeAlpha);
		game.arrowTexture2.setScale(1);
		game.arrowTexture2.setPosition(leftSlotPos.x, leftSlotPos.y);
		game.arrowTexture2.draw(batch);
		game.arrowTexture1.setScale(1);
		game.arrowTexture1.setPosition(rightSlotPos.x, rightSlotPos.y);
		game.arrowTexture1.draw(batch);
		game.plusTexture.setScale(1);
		game.plusTexture.setPosition(leftButtonPos.x, leftButtonPos.y);
		game.plusTexture.draw(batch);
		game.minusTexture.setScale(1);
		game.minusTexture.setPosition(rightButtonPos.x, rightButtonPos.y);
		game.minusTexture.draw(batch);
		game.hudFont.data.setScale(0.3f, 0.36f);
		game.hudFont.setColor(startColor);
		game.hudFont.draw(batch, startLabel, 0, 380, game.viewport.width, true);
		game.hudFont.setColor(backColor);
		game.hudFont.draw(batch, backLabel, 0, 440, game.viewport.width, true);
	} // end render()

	public final void update(HighScores highScores, BonusStars bonusStars, MainMenuScreen mainMenu,
			Context context) {
		// Each update shrinks, fades and shifts the ghost. After 59 updates fadeAlpha drops below
		// 0, from 1 to about -0.003. By then pulseScale is about 0.646 and slideOffset is 29.5,
		// and all three reset.
		pulseScale -= 0.006f;
		fadeAlpha -= 0.017f;
		slideOffset += 0.5f;
		if (fadeAlpha < 0) {
			pulseScale = 1;
			fadeAlpha = 1;
			slideOffset = 0;
		}

		if (!game.musicManager.titleMusic.isPlaying()) {
			game.musicManager.titleMusic.setVolume(
					game.musicManager.volume = 1);
			game.musicManager.titleMusic.play();
		}
		// The timer resets to 0 instead of carrying the excess, so at most one star spawns per
		// update however long the frame was.
		starTimer += Gdx.graphics.getDeltaTime();
		if (starTimer > starInterval) {
			starTimer = 0;
			bonusStars.spawnStar();
		}
		colorTimer += Gdx.graphics.getDeltaTime();
		if (colorTimer > colorInterval) {
			colorTimer = 0;
			// MathUtils.random with int bounds returns 0 or 1, so each channel is either off or
			// full. The flicker colour is therefore one of eight colours, black among them.
			flickerColor.r = com.badlogic.gdx.math.MathUtils.random(0, 1);
			flickerColor.g = com.badlogic.gdx.math.MathUtils.random(0, 1);
			flickerColor.b = com.badlogic.gdx.math.MathUtils.random(0, 1);
			flickerColor.a = 1;
		}
		// The music manager is updated only in states 0 to 3, not while the title music fades out
		// or the screen is leaving.
		if (state < 4) {
			game.musicManager.update();
		}
    switch (state) {
      case 1: {
        // This state needs game.nameInput to have at least three characters, or substring throws.
        // A character that is not in alphabet leaves that slot's previous index unchanged.
        selectedSlot = 0;
        for (int i = 0; i < 3; i++) {
          for (int j = 0; j < alphabet.length; j++) {
            if (game.nameInput.substring(i, i + 1).equals(Character.toString(alphabet[j]))) {
              letterIndices[i] = j;
            }
          }
        }
        updateInitialsText();
        Gdx.input.setInputProcessor(inputHandler);
        startColor.set(1, 1, 1, 1);
        backColor.set(1, 1, 1, 1);
        state = 2;
        break;
      }
      case 3: {
        startColor.set(com.badlogic.gdx.graphics.Color.RED);
        game.confirmSound.play(0.55f);
        state = 4;
        break;
      }
      case 4: {
        // The volume drops by 0.017 per update, so from 1 it reaches 0 after about 59 updates.
        // Math.abs stops the last step from passing a slightly negative volume to setVolume.
        game.musicManager.titleMusic.setVolume(Math.abs((game.musicManager.volume -= 0.017f)));
        if (game.musicManager.volume <= 0) {
          game.musicManager.titleMusic.stop();
          stageTimer = 0;
          state = 0;
          game.screen = Game.Screen.STAGE_INTRO;
          bonusStars.reset();
          // The initials are copied into nameInput and saved only when they differ from the stored
          // name.
          if (!game.nameInput.equals(initials)) {
            game.nameInput.clear();
            game.nameInput.append(initials);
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
        backColor.set(com.badlogic.gdx.graphics.Color.RED);
        game.confirmSound.play(0.55f);
        state = 6;
        break;
      }
      // stageTimer counts real seconds, so the menu returns exitDelay (0.5 s) after BACK, whatever
      // the frame rate.
      case 6: {
        stageTimer += Gdx.graphics.getDeltaTime();
        if (stageTimer > exitDelay) {
          stageTimer = 0;
          state = 0;
          mainMenu.startTint.set(1, 1, 1, 1);
          mainMenu.highScoresTint.set(1, 1, 1, 1);
          mainMenu.howToPlayTint.set(1, 1, 1, 1);
          mainMenu.exitTint.set(1, 1, 1, 1);
          mainMenu.backTint.set(1, 1, 1, 1);
          mainMenu.state = MainMenuScreen.SET_STAGE;
          mainMenu.phase = MainMenuScreen.SELECT_STAGE;
          mainMenu.updateStageText(context);
          Gdx.input.setInputProcessor(mainMenu.inputHandler);
          mainMenu.menuAnimator.reset();
          game.screen = Game.Screen.MENU;
        }
      }
    }
    // Reset every glyph colour in the cache to opaque white
    final float whiteBits = Float.intBitsToFloat(-16777217);
    final int pageCount = font.pageVertices.length;
    for (int page = 0; page < pageCount; page++) {
      final float[] vertices = font.pageVertices[page];
      final int vertexCount = font.idx[page];
      // Each glyph vertex has five floats (x, y, colour, u, v), so starting at 2 and stepping by 5
      // touches only the colour of each vertex. idx[page] is the number of floats in use on that
      // page.
      for (int index = 2; index < vertexCount; index += 5) {
        vertices[index] = whiteBits;
      }
    }
    // With every glyph white, only the glyph of the selected slot, from selectedSlot to
    // selectedSlot + 1, gets the flicker colour.
    switch (selectedSlot) {
      case 0: {
        font.setColors(flickerColor, 0, 1);
        break;
      }
      case 1: {
        font.setColors(flickerColor, 1, 2);
        break;
      }
      case 2: {
        font.setColors(flickerColor, 2, 3);
        break;
      }
    }

    cycler.render(null, tint);
	}
}
