package com.game.droid;

import com.badlogic.gdx.f_2;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.i;
import com.badlogic.gdx.math.c;
import com.badlogic.gdx.math.g;

/** view overlay for the pause screen  */
public final class PauseMenu
{
	public PauseMenu(final com.badlogic.gdx.graphics.k camera_, final Game game_) 
	{	
		game = game_;
		timerStep = 0.035f;
		state = 0;
		selectedOption = 1;	

		resumeButton = new g(303, 150, 190, 90);	    	  
		quitButton = new g(303, 255, 190, 90);

		yesButton = new g(290, 245, 100, 90);	    	  
		noButton = new g(423, 245, 100, 90);
		
		scissorBounds = new g();	  
		
		panelBounds = new g();
		waveAngle = 0.0f;

		resumeLabel = "RESUME";
		quitLabel = "QUIT";
		
		confirmLabel = "REALLY?";
		choiceLabel = "YES   NO";		
		yesLabel = "YES";
		noLabel = "NO";
				  
	    dimColor = new b(0.0f, 0.0f, 0.0f, 1.0f);
		  	  
		panelSprite = game.atlas.a("PausePanel");
		panelSprite.a(false, true);
	    panelPosition = new com.badlogic.gdx.math.h(game.viewport.width/2.0f - panelSprite.d()/2.0f, game.viewport.height/2.0f - panelSprite.e()/2.0f);			
	    panelSprite.b(panelPosition.x, panelPosition.y);
	    
	    enemySprite = game.atlas.a("PauseEnemy");
	    enemySprite.b((float)game.viewport.width/2.0f - (float)enemySprite.d()/2.0f, game.viewport.height/2.0f - enemySprite.e()/2.0f);	    
	    
		borderTopLeft  = game.atlas.a("BorderEnemy");
		borderTopRight = game.atlas.a("BorderEnemy");
		borderBottomLeft   = game.atlas.a("BorderEnemy");
		borderBottomRight   = game.atlas.a("BorderEnemy");

		borderTopLeft.a(false, true);
		borderTopRight.a(true, true);

		borderBottomLeft.a(false, false);
		borderBottomRight.a(true, false);

		borderWidth = (int)borderTopLeft.d();
		borderHeight = (int)borderTopLeft.e();
		
		topLeftPos = new com.badlogic.gdx.math.h((int)(panelSprite.b()-borderTopLeft.d()/2.0f), (int)(panelSprite.c()-borderTopLeft.e()/2.0f));
		topRightPos = new com.badlogic.gdx.math.h((int)(panelSprite.b()+panelSprite.d()-borderTopLeft.d()/2.0f), (int)(panelSprite.c()-borderTopLeft.e()/2.0f));
		
		bottomLeftPos = new com.badlogic.gdx.math.h((int)(panelSprite.b()-borderTopLeft.d()/2.0f), (int)(panelSprite.c()+panelSprite.e()-borderTopLeft.e()/2.0f));
		bottomRightPos = new com.badlogic.gdx.math.h((int)(panelSprite.b()+panelSprite.d()-borderTopLeft.d()/2.0f), (int)(panelSprite.c()+panelSprite.e()-borderTopLeft.e()/2.0f));
		
		borderTopLeft.b(topLeftPos.x, topLeftPos.y);
		borderTopRight.b(topRightPos.x, topRightPos.y);
		
		borderBottomLeft.b(bottomLeftPos.x, bottomLeftPos.y);
		borderBottomRight.b(bottomRightPos.x, bottomRightPos.y);

		topLaserA = game.atlas.a("BorderLaser1");
		topLaserB = game.atlas.a("BorderLaser1");

		sideLaserA = game.atlas.a("BorderLaser2");
		sideLaserB = game.atlas.a("BorderLaser2");
		
		topLaserA.b(borderTopLeft.b()+16, borderTopLeft.c()+borderTopLeft.e());
		topLaserB.b(borderTopRight.b()+30, borderTopLeft.c()+borderTopRight.e());

		sideLaserA.b(borderTopLeft.b()+borderTopLeft.d(), borderTopLeft.c()+16);
		sideLaserB.b(borderBottomLeft.b()+borderBottomLeft.d(), borderBottomLeft.c()+30);

		final float panelWidth = panelSprite.d();
		final float panelHeight = panelSprite.e();
		
		panelBounds.x = panelSprite.b();
		panelBounds.y = panelSprite.c();
		panelBounds.width = panelWidth;
		panelBounds.height = panelHeight;
		
		camera = camera_;
		touchPoint = new com.badlogic.gdx.math.i();	 

		spawnInterval = 0.03f;
		
		transitionDelay = 0.5f;
		
		resumeColor = new b(1.0f, 1.0f, 1.0f, 1.0f);
		quitColor   = new b(1.0f, 1.0f, 1.0f, 1.0f);
		yesColor = new b(1.0f, 1.0f, 1.0f, 1.0f);
		noColor  = new b(1.0f, 1.0f, 1.0f, 1.0f);
		
		inputHandler = new com.badlogic.gdx.k() 
		{			
			@Override
			public final boolean keyDown(int keycode) 
			{
				if (keycode == 82 || keycode == 44)
				{
					game.paused = true;
	                game.titleFont.a(0.55f);					
	    			state = 2;	
				}
				else if (keycode == 36)
				{
					// toggles whether the overlay is drawn
					game.muted = game.muted? false:true;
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
				touchPoint.a = x;
				touchPoint.b = y; 
				touchPoint.c = 0;
				
				camera.a(touchPoint, 
						         game.cursorPosition.x, 
						         game.cursorPosition.y, 
						         game.cursorPosition.width, 
						         game.cursorPosition.height);
				
				switch (selectedOption)
				{	
					case 1:	
						if (resumeButton.a(touchPoint.a, touchPoint.b)) 
						{
							state = 2;						    
		                    game.titleFont.a(0.55f);
						}
						else if (quitButton.a(touchPoint.a, touchPoint.b)) 
						{
		                    game.titleFont.a(0.55f);
		                    state = 4;
						}
						break;
					case 2:
						if (yesButton.a(touchPoint.a, touchPoint.b)) 
						{
		            	  state = 6;						    
		                  game.titleFont.a(0.55f);
						}
						else if (noButton.a(touchPoint.a, touchPoint.b)) 
						{
	                      state = 8;						    
	                      game.titleFont.a(0.55f);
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
			public final boolean scrolled(int keycode) 
			{
				return false;
			}
		};
	}  

	public final void update(final Context context_, final MainMenuScreen menu_, final BonusStars particles_)
	{
		spawnTimer += f_2.b.e();
		if (spawnTimer > spawnInterval) 
		{
			spawnTimer = 0.0f;					
			
			final float startX = panelPosition.x - 35;
			final float startY = panelPosition.y;
			final float endX = panelPosition.x + panelSprite.d() + 35;
			
			for (final AnimatedSprite res : particles_.particlePools.a(1)) 
			{						
				if (!res.active)
				{
					res.active = true;
					res.kind = 3;
					particles_.activeCount += 1;
					res.velocity.y = c.a(0.65f, 2.83f);
					res.drift = c.a(1.0f, 1.0f * 3.27f);			
					res.lane = c.a(0, particles_.starFrameCount-1);
					res.position.x = c.a((float)startX, (float)endX);
					res.position.y = (float)startY   - (float)particles_.sprites.a(res.lane).e();
				    if(c.a())
				    {
				    	res.direction = Game.Direction.LEFT;
				    }
					else
					{
						res.direction = Game.Direction.RIGHT;
					}					
					res.gravity = 0.12f;
					res.scale = c.a(0.70f, 0.90f);
					res.animTimer = 0.0f;
                    res.animPeriod = c.a(0.04f, 0.091f);
					res.state = 1;
					break;
				}
			}
		}				
			
		waveAngle += 0.19f;			
		if (waveAngle >= 1.0f) 
			waveAngle = -1.0f;				

		dimColor.r = (c.b(waveAngle)+1.0f)/2.0f;
        dimColor.g = (c.b(waveAngle*2.0f+0.1f)+1.0f)/2.0f;
        dimColor.b = (c.b(waveAngle*0.5f+0.11f)+1.0f)/2.0f;
		
		spinAngle += 0.3f;
		enemySprite.b(spinAngle);	
		
		switch (state) 
		{
			case 0:
			  particles_.clearSparkles();
			  installInput();			  
			  state = 1;
			  
			  if(game.stageIntro.g != null)
			  {
	  	   	  	if(game.stageIntro.g.e())
			  	{	  
					musicPaused = true;
	  	   	  		game.stageIntro.g.c();	  	   	  		
  	   	  		}
			  }
			  break;
			case 1:
				selectedOption = 1;
				resumeColor.a(1.0f,1.0f,1.0f, 1.0f);
                quitColor.a(1.0f,1.0f,1.0f, 1.0f);						
				yesColor.a(1.0f,1.0f,1.0f, 1.0f);
                noColor.a(1.0f,1.0f,1.0f, 1.0f);						
				break;
			case 2:
        		resumeColor.a(b.z);
            	noColor.a(b.z);
            	f_2.d.a(null);
            	stateTimer += f_2.b.e();
	            if(stateTimer > transitionDelay)
	            {
	            	stateTimer = 0.0f;
	            	state = 3;
	            }
		      	break;			
			case 3:
        		state = 0;
        		game.paused = false;
		  	  	particles_.clearSparkles();
		  	  	context_.a();
	  	   	  	if(musicPaused)
	  	   	  	{
	  	   	  		game.stageIntro.g.a();	  	   	  		
	  	   	  	    musicPaused = false; 
		  	   	}
				break;
			case 4:
	        	quitColor.a(b.z);
	        	f_2.d.a(null);
	        	stateTimer += f_2.b.e();
	            if(stateTimer > transitionDelay)
	            {
	            	stateTimer = 0.0f;
	            	state = 5;
	            	selectedOption = 2;
	            	installInput();	            	
	            }
		      	break;
			case 5:
        	  	quitColor.a(1.0f,1.0f,1.0f, 1.0f);				  
				break;
			case 6:
	        	yesColor.a(b.z);
	        	f_2.d.a(null);
	        	stateTimer += f_2.b.e();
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
        		musicPaused = false;
        		menu_.show(context_);
				break;
			case 8:
	        	noColor.a(b.z);
	        	f_2.d.a(null);
	        	stateTimer += f_2.b.e();
	            if(stateTimer > transitionDelay)
	            {
	            	stateTimer = 0.0f;
	            	state = 1;
	            	installInput();
	            }
				break;				
		}
	}
	
	private void installInput() 
	{
		f_2.d.a(inputHandler);
	}
	
	public final void draw(final i batch, final BonusStars bonusStarts, final ParticleEmitter sparkler) 
	{	
	    if(!game.muted)
	    {
	    	batch.e();
	    	com.badlogic.gdx.g.a.b.a.a(camera, batch.h, panelBounds, scissorBounds);				
	    	com.badlogic.gdx.g.a.b.a.a(scissorBounds);
	    	
	    	enemySprite.a(batch, 0.78f);
			panelSprite.a(batch, 0.75f);
			
			bonusStarts.drawStarParticles(batch);
			
			batch.e();
            com.badlogic.gdx.g.a.b.a.a();
    				   
	        sideLaserA.b(dimColor.r, dimColor.g, dimColor.b, 1.0f);
	        sideLaserB.b(dimColor.r, dimColor.g, dimColor.b, 1.0f);
            
	        topLaserA.b(dimColor.r, dimColor.g, dimColor.b, 1.0f);
	        topLaserB.b(dimColor.r, dimColor.g, dimColor.b, 1.0f); 
				
			batch.f();
	  	    sideLaserA.a(batch);
	  	    sideLaserB.a(batch);
	  	    topLaserA.a(batch);
	  	    topLaserB.a(batch); 
	  	    batch.g();
	  	    
	  	    // draw particles
		    for (final Particle res : sparkler.particles) 
		    {	    	
		    	if(res.active)
			    {
		    		sparkler.region.b(res.position.x, res.position.y);
					sparkler.region.a(batch);	 				    		
			    }
		    }
	  	  
	  	    borderTopLeft.a(batch);
	  	    borderTopRight.a(batch);
        	borderBottomLeft.a(batch);
        	borderBottomRight.a(batch);
        	        	
        	game.hudFont.a.a(0.30f, 0.36f);
	        game.hudFont.a(1.0f, 1.0f, 1.0f, 1.0f);
	  	    switch(selectedOption)
	  	    {
	  	    	case 1:	  	            
	  	    		game.hudFont.a(resumeColor);
	  	    		game.hudFont.a(batch, resumeLabel, 0, 190, game.viewport.width, true);			  	    		
	  	    		game.hudFont.a(quitColor);	  
	  	    		game.hudFont.a(batch, quitLabel, 0, 275, game.viewport.width, true);
			  	    break;
	  	    	case 2:			  	    
	  	    		game.hudFont.a(batch, confirmLabel, 0, 190, game.viewport.width, true);
	                game.hudFont.a(yesColor);  
				    game.hudFont.a(batch, yesLabel, 306, 275);
				    game.hudFont.a(noColor);
				    game.hudFont.a(batch, noLabel, 447, 275);			  	    	
			  	    break;
	  	    }
	    }
	}

	public boolean musicPaused;		
	
	final Game game;	
    
	int selectedOption;
	int state;

	private float spawnTimer;
	private final float spawnInterval;
	private float spinAngle;
	private float stateTimer;
	private final float transitionDelay;	
    private float timerStep;
	
	private final b resumeColor;
	private final b quitColor;	

	private final b yesColor;
	private final b noColor;
	
	final g resumeButton;	
	final g quitButton;

	final g yesButton;	
	final g noButton;

	private final g scissorBounds;
	private final g panelBounds;	
	
	private float waveAngle;

	private final String resumeLabel;
	private final String quitLabel;
	private final String confirmLabel;
	private final String choiceLabel;
	
	private final String yesLabel;
	private final String noLabel;
	
	private final b dimColor;
	private final com.badlogic.gdx.math.h panelPosition;
	private final h panelSprite;

	public final h enemySprite;	
	
	private final h borderTopLeft;
	private final h borderTopRight;	
	private final h borderBottomLeft;
	private final h borderBottomRight;	
		
	private final h topLaserA;
	private final h topLaserB;
	private final h sideLaserA;
    private final h sideLaserB;
                        	    
	public final int borderWidth;
	public final int borderHeight;
	
	public final com.badlogic.gdx.math.h topLeftPos;
	public final com.badlogic.gdx.math.h topRightPos;	
	public final com.badlogic.gdx.math.h bottomLeftPos;
	public final com.badlogic.gdx.math.h bottomRightPos;	

	private final com.badlogic.gdx.k inputHandler;
	final com.badlogic.gdx.graphics.k camera;
	final com.badlogic.gdx.math.i touchPoint;
}
