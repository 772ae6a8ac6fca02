/*
 * Runs the pause overlay: a clipped panel with a spinning sprite and rising stars, color-cycling
 * laser borders, and a Resume/Quit menu followed by a Yes/No confirmation. update must run every
 * frame while paused. It spawns stars, advances the animation angles and steps an integer state
 * machine that swaps the input processor, pauses and resumes stage music, and finally unpauses the
 * game or switches to the menu screen. The anonymous input handler only records choices by setting
 * state, and draw reads the colors and selectedOption that update maintains.
 */
package com.game.droid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;

/** view overlay for the pause screen  */
public final class PauseMenu
{
	public PauseMenu(final com.badlogic.gdx.graphics.OrthographicCamera camera_, final Game game_) 
	{	
		game = game_;
		timerStep = 0.035f;
		// State 0 is the entry step, so the first update after construction installs input and
		// pauses music.
		state = 0;
		selectedOption = 1;	

		// Button rectangles are in world coordinates and are tested against touch points after
		// they are unprojected through the camera.
		resumeButton = new Rectangle(303, 150, 190, 90);	    	  
		quitButton = new Rectangle(303, 255, 190, 90);

		yesButton = new Rectangle(290, 245, 100, 90);	    	  
		noButton = new Rectangle(423, 245, 100, 90);
		
		scissorBounds = new Rectangle();	  
		
		panelBounds = new Rectangle();
		waveAngle = 0.0f;

		resumeLabel = "RESUME";
		quitLabel = "QUIT";
		
		confirmLabel = "REALLY?";
		choiceLabel = "YES   NO";		
		yesLabel = "YES";
		noLabel = "NO";
				  
	    laserColor = new Color(0.0f, 0.0f, 0.0f, 1.0f);
		  	  
		panelSprite = game.atlas.createSprite("PausePanel");
		// The panel is flipped vertically and centered in the game viewport, and its rectangle
		// later becomes the scissor region.
		panelSprite.flip(false, true);
	    panelPosition = new com.badlogic.gdx.math.Vector2(game.viewport.width/2.0f - panelSprite.getWidth()/2.0f, game.viewport.height/2.0f - panelSprite.getHeight()/2.0f);			
	    panelSprite.setPosition(panelPosition.x, panelPosition.y);
	    
	    enemySprite = game.atlas.createSprite("PauseEnemy");
	    enemySprite.setPosition(game.viewport.width/2.0f - enemySprite.getWidth()/2.0f, game.viewport.height/2.0f - enemySprite.getHeight()/2.0f);	    
	    
		// Four copies of one region, flipped per corner so the decorations mirror each other
		// around the panel.
		borderTopLeft  = game.atlas.createSprite("BorderEnemy");
		borderTopRight = game.atlas.createSprite("BorderEnemy");
		borderBottomLeft   = game.atlas.createSprite("BorderEnemy");
		borderBottomRight   = game.atlas.createSprite("BorderEnemy");

		borderTopLeft.flip(false, true);
		borderTopRight.flip(true, true);

		borderBottomLeft.flip(false, false);
		borderBottomRight.flip(true, false);

		borderWidth = (int)borderTopLeft.getWidth();
		borderHeight = (int)borderTopLeft.getHeight();
		
		// Each corner sprite is centered on a panel corner by subtracting half its size and
		// truncating to whole pixels. For example, a panel at (300, 100) with a 64 by 64 border
		// gives a top-left position of (268, 68).
		topLeftPos = new com.badlogic.gdx.math.Vector2((int)(panelSprite.getX()-borderTopLeft.getWidth()/2.0f), (int)(panelSprite.getY()-borderTopLeft.getHeight()/2.0f));
		topRightPos = new com.badlogic.gdx.math.Vector2((int)(panelSprite.getX()+panelSprite.getWidth()-borderTopLeft.getWidth()/2.0f), (int)(panelSprite.getY()-borderTopLeft.getHeight()/2.0f));
		
		bottomLeftPos = new com.badlogic.gdx.math.Vector2((int)(panelSprite.getX()-borderTopLeft.getWidth()/2.0f), (int)(panelSprite.getY()+panelSprite.getHeight()-borderTopLeft.getHeight()/2.0f));
		bottomRightPos = new com.badlogic.gdx.math.Vector2((int)(panelSprite.getX()+panelSprite.getWidth()-borderTopLeft.getWidth()/2.0f), (int)(panelSprite.getY()+panelSprite.getHeight()-borderTopLeft.getHeight()/2.0f));
		
		borderTopLeft.setPosition(topLeftPos.x, topLeftPos.y);
		borderTopRight.setPosition(topRightPos.x, topRightPos.y);
		
		borderBottomLeft.setPosition(bottomLeftPos.x, bottomLeftPos.y);
		borderBottomRight.setPosition(bottomRightPos.x, bottomRightPos.y);

		topLaserA = game.atlas.createSprite("BorderLaser1");
		topLaserB = game.atlas.createSprite("BorderLaser1");

		sideLaserA = game.atlas.createSprite("BorderLaser2");
		sideLaserB = game.atlas.createSprite("BorderLaser2");
		
		// Laser strips start a fixed 16 or 30 units past the corner sprites so their ends sit
		// beneath the corners, which are drawn after them.
		topLaserA.setPosition(borderTopLeft.getX()+16, borderTopLeft.getY()+borderTopLeft.getHeight());
		topLaserB.setPosition(borderTopRight.getX()+30, borderTopLeft.getY()+borderTopRight.getHeight());

		sideLaserA.setPosition(borderTopLeft.getX()+borderTopLeft.getWidth(), borderTopLeft.getY()+16);
		sideLaserB.setPosition(borderBottomLeft.getX()+borderBottomLeft.getWidth(), borderBottomLeft.getY()+30);

		final float panelWidth = panelSprite.getWidth();
		final float panelHeight = panelSprite.getHeight();
		
		panelBounds.x = panelSprite.getX();
		panelBounds.y = panelSprite.getY();
		panelBounds.width = panelWidth;
		panelBounds.height = panelHeight;
		
		camera = camera_;
		touchPoint = new com.badlogic.gdx.math.Vector3();	 

		spawnInterval = 0.03f;
		
		transitionDelay = 0.5f;
		
		resumeColor = new Color(1.0f, 1.0f, 1.0f, 1.0f);
		quitColor   = new Color(1.0f, 1.0f, 1.0f, 1.0f);
		yesColor = new Color(1.0f, 1.0f, 1.0f, 1.0f);
		noColor  = new Color(1.0f, 1.0f, 1.0f, 1.0f);
		
		// Installed while a choice can be made and removed during each confirmation delay, so taps
		// made during the highlight are not seen.
		inputHandler = new com.badlogic.gdx.InputProcessor() 
		{			
			@Override
			public final boolean keyDown(int keycode) 
			{
				// These two keys take the same path as touching Resume; the paused flag set here
				// is cleared again in state 3.
				if (keycode == 82 || keycode == 44)
				{
					game.paused = true;
	                game.confirmSound.play(0.55f);					
	    			state = 2;	
				}
				else if (keycode == 36)
				{
					// toggles whether the overlay is drawn
					game.overlayHidden = !game.overlayHidden;
				}

				return false;
			}

			@Override
			public final boolean keyTyped(char character) 
			{
				return false;
			}

			@Override
			public final boolean mouseMoved(int screenX, int screenY) 
			{
				return false;
			}

			@Override
			public final boolean touchDragged(int screenX, int screenY, int pointer) 
			{
				return false;
			}

			@Override
			public final boolean touchDown(int x, int y, int pointer, int button)
			{
				// The raw screen coordinates go through the screen viewport's offset and size, so
				// letterboxing does not shift the hit tests.
				touchPoint.x = x;
				touchPoint.y = y; 
				touchPoint.z = 0;
				
				camera.unproject(touchPoint, 
						         game.screenViewport.x, 
						         game.screenViewport.y, 
						         game.screenViewport.width, 
						         game.screenViewport.height);
				
				// selectedOption decides which pair of buttons is live. A touch outside both
				// buttons changes nothing.
				switch (selectedOption)
				{	
					case 1:	
						if (resumeButton.contains(touchPoint.x, touchPoint.y)) 
						{
							state = 2;						    
		                    game.confirmSound.play(0.55f);
						}
						else if (quitButton.contains(touchPoint.x, touchPoint.y)) 
						{
		                    game.confirmSound.play(0.55f);
		                    state = 4;
						}
						break;
					case 2:
						if (yesButton.contains(touchPoint.x, touchPoint.y)) 
						{
		            	  state = 6;						    
		                  game.confirmSound.play(0.55f);
						}
						else if (noButton.contains(touchPoint.x, touchPoint.y)) 
						{
	                      state = 8;						    
	                      game.confirmSound.play(0.55f);
						}
						break;						
				}
				return false;
			}

			@Override
			public final boolean touchUp(int x, int y, int pointer, int button) 
			{
				return false;
			}

			@Override
			public final boolean keyUp(int keycode) 
			{
				return false;
			}

			@Override
			public final boolean scrolled(int amount) 
			{
				return false;
			}
		};
	}  

	public final void update(final Context context_, final MainMenuScreen menu_, final BonusStars particles_)
	{
		// Frame time is accumulated until it passes 0.03 s, and then at most one star is spawned.
		// At 60 fps that is every second frame, because 0.0167 is not past 0.03 but 0.0333 is.
		spawnTimer += Gdx.graphics.getDeltaTime();
		if (spawnTimer > spawnInterval) 
		{
			spawnTimer = 0.0f;					
			
			final float startX = panelPosition.x - 35;
			final float startY = panelPosition.y;
			final float endX = panelPosition.x + panelSprite.getWidth() + 35;
			
			// Takes the first inactive star in pool 1; if every star is active, nothing spawns
			// this time.
			for (final AnimatedSprite particle : particles_.particlePools.get(1)) 
			{						
				if (!particle.active)
				{
					particle.active = true;
					particle.kind = 3;
					particles_.activeCount += 1;
					particle.velocity.y = MathUtils.random(0.65f, 2.83f);
					particle.drift = MathUtils.random(1.0f, 1.0f * 3.27f);			
					particle.lane = MathUtils.random(0, particles_.starFrameCount-1);
					// Horizontal start ranges 35 units past each side of the panel, and the
					// vertical start is the panel's y minus the chosen star's height.
					particle.position.x = MathUtils.random(startX, endX);
					particle.position.y = startY   - particles_.sprites.get(particle.lane).getHeight();
				    if(MathUtils.randomBoolean())
				    {
				    	particle.direction = Game.Direction.LEFT;
				    }
					else
					{
						particle.direction = Game.Direction.RIGHT;
					}					
					particle.gravity = 0.12f;
					particle.scale = MathUtils.random(0.70f, 0.90f);
					particle.animTimer = 0.0f;
                    particle.animPeriod = MathUtils.random(0.04f, 0.091f);
					particle.state = 1;
					break;
				}
			}
		}				
			
		// Stepped per frame, not per second. Starting from 0 it runs 0.19, 0.38 up to 0.95, then
		// 1.14 triggers the reset to -1, after which the cycle repeats every 11 frames.
		waveAngle += 0.19f;			
		if (waveAngle >= 1.0f) 
			waveAngle = -1.0f;				

		// (sin + 1) / 2 maps the sine's -1 to 1 range onto a 0 to 1 channel, and different
		// frequencies and offsets keep the three channels out of step.
		laserColor.r = (MathUtils.sin(waveAngle)+1.0f)/2.0f;
        laserColor.g = (MathUtils.sin(waveAngle*2.0f+0.1f)+1.0f)/2.0f;
        laserColor.b = (MathUtils.sin(waveAngle*0.5f+0.11f)+1.0f)/2.0f;
		
		// Also per frame and unbounded; the sprite rotation simply keeps growing.
		spinAngle += 0.3f;
		enemySprite.setRotation(spinAngle);	
		
		// States: 0 enter, 1 idle on Resume/Quit, 2 and 3 resume, 4 and 5 Quit to confirmation, 6
		// and 7 Yes to leave, 8 No back to 1. The even states 2, 4, 6 and 8 hold a red highlight
		// for transitionDelay with input removed.
		switch (state) 
		{
			case 0:
			  particles_.clearSparkles();
			  installInput();			  
			  state = 1;
			  
			  // musicPaused records that this menu did the pausing, so state 3 only resumes music
			  // it stopped itself.
			  if(game.musicManager.stageMusic != null)
			  {
	  	   	  	if(game.musicManager.stageMusic.isPlaying())
			  	{	  
					musicPaused = true;
	  	   	  		game.musicManager.stageMusic.pause();	  	   	  		
  	   	  		}
			  }
			  break;
			case 1:
				// Runs every idle frame, so the red highlights from the other states are cleared
				// once control returns here.
				selectedOption = 1;
				resumeColor.set(1.0f,1.0f,1.0f, 1.0f);
                quitColor.set(1.0f,1.0f,1.0f, 1.0f);						
				yesColor.set(1.0f,1.0f,1.0f, 1.0f);
                noColor.set(1.0f,1.0f,1.0f, 1.0f);						
				break;
			case 2:
        		resumeColor.set(Color.RED);
            	noColor.set(Color.RED);
            	Gdx.input.setInputProcessor(null);
            	// With 0.5 s and a steady 60 fps, the step happens after roughly 30 frames.
            	stateTimer += Gdx.graphics.getDeltaTime();
	            if(stateTimer > transitionDelay)
	            {
	            	stateTimer = 0.0f;
	            	state = 3;
	            }
		      	break;			
			case 3:
        		// Returning to 0 means the next pause enters the menu afresh, clearing stars,
        		// installing input and pausing music again.
        		state = 0;
        		game.paused = false;
		  	  	particles_.clearSparkles();
		  	  	// Input goes back to the game's own processor through the context rather than
		  	  	// being left null.
		  	  	context_.restoreInput();
	  	   	  	if(musicPaused)
	  	   	  	{
	  	   	  		game.musicManager.stageMusic.play();	  	   	  		
	  	   	  	    musicPaused = false; 
		  	   	}
				break;
			case 4:
	        	quitColor.set(Color.RED);
	        	Gdx.input.setInputProcessor(null);
	        	stateTimer += Gdx.graphics.getDeltaTime();
	            if(stateTimer > transitionDelay)
	            {
	            	stateTimer = 0.0f;
	            	state = 5;
	            	// Switching selectedOption to 2 changes both the hit tests and the labels draw
	            	// shows, and input comes back only now.
	            	selectedOption = 2;
	            	installInput();	            	
	            }
		      	break;
			case 5:
        	  	// Clears the Quit highlight set in state 4 while the confirmation is shown.
        	  	quitColor.set(1.0f,1.0f,1.0f, 1.0f);				  
				break;
			case 6:
	        	yesColor.set(Color.RED);
	        	Gdx.input.setInputProcessor(null);
	        	stateTimer += Gdx.graphics.getDeltaTime();
	            if(stateTimer > transitionDelay)
	            {
	            	stateTimer = 0.0f;
	            	state = 7;
	            }
		      	break;
			case 7:
        		state = 0;        		
        		game.paused = false;
        		game.screen = Game.Screen.MENU;
        		// Music is not resumed on this path; the flag is only cleared so a later resume in
        		// state 3 does not replay it.
        		musicPaused = false;
        		menu_.show(context_);
				break;
			case 8:
	        	noColor.set(Color.RED);
	        	Gdx.input.setInputProcessor(null);
	        	stateTimer += Gdx.graphics.getDeltaTime();
	            if(stateTimer > transitionDelay)
	            {
	            	stateTimer = 0.0f;
	            	// Returning to 1 also resets selectedOption to 1 on the next update, so the
	            	// Resume/Quit labels reappear.
	            	state = 1;
	            	installInput();
	            }
				break;				
		}
	}
	
	private void installInput() 
	{
		Gdx.input.setInputProcessor(inputHandler);
	}
	
	public final void draw(final SpriteBatch batch, final BonusStars bonusStars, final ParticleEmitter sparkler) 
	{	
	    // The overlay flag is toggled from keyDown; update still runs while the overlay is hidden.
	    if(!game.overlayHidden)
	    {
	    	// Flushing first makes sprites queued earlier render unclipped; the scissor rectangle
	    	// is then derived from panelBounds through the camera and the batch transform.
	    	batch.flush();
	    	com.badlogic.gdx.scenes.scene2d.utils.ScissorStack.calculateScissors(camera, batch.transformMatrix, panelBounds, scissorBounds);				
	    	com.badlogic.gdx.scenes.scene2d.utils.ScissorStack.pushScissors(scissorBounds);
	    	
	    	enemySprite.draw(batch, 0.78f);
			panelSprite.draw(batch, 0.75f);
			
			bonusStars.drawStarParticles(batch);
			
			// A second flush before popping makes the enemy, panel and stars actually render
			// inside the scissor; without it they would be drawn after the clip is removed.
			batch.flush();
            com.badlogic.gdx.scenes.scene2d.utils.ScissorStack.popScissors();
    				   
	        sideLaserA.setColor(laserColor.r, laserColor.g, laserColor.b, 1.0f);
	        sideLaserB.setColor(laserColor.r, laserColor.g, laserColor.b, 1.0f);
            
	        topLaserA.setColor(laserColor.r, laserColor.g, laserColor.b, 1.0f);
	        topLaserB.setColor(laserColor.r, laserColor.g, laserColor.b, 1.0f); 
				
			// The lasers are drawn with blending off, so they come out opaque in the current wave
			// color.
			batch.disableBlending();
	  	    sideLaserA.draw(batch);
	  	    sideLaserB.draw(batch);
	  	    topLaserA.draw(batch);
	  	    topLaserB.draw(batch); 
	  	    batch.enableBlending();
	  	    
	  	    // draw particles
		    for (final Particle particle : sparkler.particles) 
		    {	    	
		    	if(particle.active)
			    {
		    		// A single shared region is moved to each active particle's position and drawn
		    		// in turn.
		    		sparkler.region.setPosition(particle.position.x, particle.position.y);
					sparkler.region.draw(batch);	 				    		
			    }
		    }
	  	  
	  	    borderTopLeft.draw(batch);
	  	    borderTopRight.draw(batch);
        	borderBottomLeft.draw(batch);
        	borderBottomRight.draw(batch);
        	        	
        	// The font's scale and color are changed here without being restored; Hud.draw sets
        	// both itself on each call.
        	game.hudFont.data.setScale(0.30f, 0.36f);
	        game.hudFont.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	  	    switch(selectedOption)
	  	    {
	  	    	case 1:	  	            
	  	    		game.hudFont.setColor(resumeColor);
	  	    		// The Resume and Quit labels are drawn across the full viewport width at fixed
	  	    		// heights, while Yes and No sit at fixed x positions matching their button
	  	    		// rectangles.
	  	    		game.hudFont.draw(batch, resumeLabel, 0, 190, game.viewport.width, true);			  	    		
	  	    		game.hudFont.setColor(quitColor);	  
	  	    		game.hudFont.draw(batch, quitLabel, 0, 275, game.viewport.width, true);
			  	    break;
	  	    	case 2:			  	    
	  	    		game.hudFont.draw(batch, confirmLabel, 0, 190, game.viewport.width, true);
	                game.hudFont.setColor(yesColor);  
				    game.hudFont.draw(batch, yesLabel, 306, 275);
				    game.hudFont.setColor(noColor);
				    game.hudFont.draw(batch, noLabel, 447, 275);			  	    	
			  	    break;
	  	    }
	    }
	}

	/**
	 * Set only when state 0 paused playing music, and cleared when that music is resumed or the
	 * menu is left.
	 */
	public boolean musicPaused;		
	
	final Game game;	
    
	int selectedOption;
	/**
	 * Written both by update and by the input handler, so a touch can move the machine between
	 * updates.
	 */
	int state;

	private float spawnTimer;
	private final float spawnInterval;
	private float spinAngle;
	private float stateTimer;
	private final float transitionDelay;	
    private float timerStep;
	
	private final Color resumeColor;
	private final Color quitColor;	

	private final Color yesColor;
	private final Color noColor;
	
	final Rectangle resumeButton;	
	final Rectangle quitButton;

	final Rectangle yesButton;	
	final Rectangle noButton;

	private final Rectangle scissorBounds;
	private final Rectangle panelBounds;	
	
	private float waveAngle;

	private final String resumeLabel;
	private final String quitLabel;
	private final String confirmLabel;
	private final String choiceLabel;
	
	private final String yesLabel;
	private final String noLabel;
	
	private final Color laserColor;
	private final com.badlogic.gdx.math.Vector2 panelPosition;
	private final Sprite panelSprite;

	public final Sprite enemySprite;	
	
	private final Sprite borderTopLeft;
	private final Sprite borderTopRight;	
	private final Sprite borderBottomLeft;
	private final Sprite borderBottomRight;	
		
	private final Sprite topLaserA;
	private final Sprite topLaserB;
	private final Sprite sideLaserA;
    private final Sprite sideLaserB;
                        	    
	/**
	 * Border size truncated to whole pixels when the panel is built.
	 */
	public final int borderWidth;
	public final int borderHeight;
	
	public final com.badlogic.gdx.math.Vector2 topLeftPos;
	public final com.badlogic.gdx.math.Vector2 topRightPos;	
	public final com.badlogic.gdx.math.Vector2 bottomLeftPos;
	public final com.badlogic.gdx.math.Vector2 bottomRightPos;	

	private final com.badlogic.gdx.InputProcessor inputHandler;
	final com.badlogic.gdx.graphics.OrthographicCamera camera;
	final com.badlogic.gdx.math.Vector3 touchPoint;
}
