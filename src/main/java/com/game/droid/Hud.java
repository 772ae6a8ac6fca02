package com.game.droid;

import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.i;
import com.badlogic.gdx.math.h;
import com.badlogic.gdx.utils.u;

/** {@link Hud} implements the heads
 * up display class
 */
public final class Hud 
{
	public Hud(final Game game_ )
	{
		game = game_;

		// setup HUD positions
		livesPos = new h(12, 5);
		stagePos = new h(206, 5);
        scorePos = new h(12, 30);
        highPos = new h(419, 30);
        bonusPos = new h(595, 5);
        stat1Pos = new h(632, 5);
        stat2Pos = new h(690, 5);
        stat3Pos = new h(748, 5);
    	
    	livesText = new u(32);
		stageText = new u(32);
		scoreText = new u(64);
		highText = new u(64);
		bonusText = new u(1);
		stat1Text = new u(32);
		stat2Text = new u(32);
		stat3Text = new u(32);
		
		livesLabel = "LIVES: ";
		stageLabel = "STAGE: ";

		scoreLabel = "SCORE: ";
		highLabel = "HIGH: ";
		
		livesText.a(livesLabel);
		stageText.a(stageLabel);
		scoreText.a(scoreLabel);
		highText.a(highLabel);
		stat1Text.a(0);
		stat2Text.a(0);
		stat3Text.a(0);
		separator = ',';
	}
	
	/** method updates one of the three top right counters */
	public final void updateStat(int line_, int value_) 
	{
		switch (line_) 
		{
			case 1:
				stat1Text.a();
				NumberWriter.appendInt(stat1Text, value_);
				break;
			case 2:
				stat2Text.a();
				NumberWriter.appendInt(stat2Text, value_);
				break;
			case 3:
				stat3Text.a();
				NumberWriter.appendInt(stat3Text, value_);
				break;
		}
	}

	/** method draws the HUD */
	public final void draw(final i batch) 
	{		
		game.hudFont.a(1.0f , 1.0f, 1.0f , 1.0f);
		game.hudFont.a.a(0.28f, 0.28f);
		game.hudFont.a(batch, livesText, livesPos.x, livesPos.y);
		game.hudFont.a(batch, stageText, stagePos.x, stagePos.y);
		game.hudFont.a(batch, scoreText, scorePos.x, scorePos.y);
		game.hudFont.a(batch, highText, highPos.x, highPos.y);
		game.hudFont.a(batch, bonusText, bonusPos.x, bonusPos.y);
	
		game.hudFont.a(b.z);
		game.hudFont.a(batch, stat1Text, stat1Pos.x, stat1Pos.y);
		
		game.hudFont.a(b.n);
		game.hudFont.a(batch, stat2Text, stat2Pos.x, stat2Pos.y);
		
		game.hudFont.a(b.BLUE);
		game.hudFont.a(batch, stat3Text, stat3Pos.x, stat3Pos.y);
	}
	
	/** keeps the position of the player the HUD reports on */
	public final void updatePosition(final com.badlogic.gdx.math.Vector2 position_)
	{
		playerPos = position_;
	}

	public final void updateLives(int lives_) 
	{
		livesText.a();
		livesText.a(livesLabel);
		NumberWriter.appendInt(livesText, lives_);
	}

	public final void updateHigh() 
	{
		highText.a();
		highText.a(highLabel);
		NumberWriter.appendGroupedInt(highText, game.targetScore, separator);
	}
	
	public final void updateScore() 
	{
		scoreText.a();
		scoreText.a(scoreLabel);
		NumberWriter.appendGroupedInt(scoreText, game.score, separator);
        if((game.score) > game.targetScore)
    	{
    		game.targetScore = game.score;
    		updateHigh();
    	}		
	}
	
	public final void updateBonus(int bonus_) 
	{
		bonusText.a();
		NumberWriter.appendInt(bonusText, bonus_);
	}

	/** Heads up display position **/
	private final h livesPos;
	private final h stagePos;		
	public final h scorePos;
	private com.badlogic.gdx.math.Vector2 playerPos;
	private final h highPos;
	private final h bonusPos;

	private final h stat1Pos;
	private final h stat2Pos;
	private final h stat3Pos;	

	/** Heads up display score text **/
 	private final u livesText;
	final u stageText;
 	private final u scoreText;
 	private final u highText;
 	private final u bonusText;

 	private final u stat1Text;
 	private final u stat2Text;
 	private final u stat3Text;
 	 	 	
 	/** Heads up display score text labels **/
 	private final String livesLabel;
 	final String stageLabel;
 	private final String scoreLabel;
 	private final String highLabel;	

 	/** digit group separator and game model */
	private final char separator;
	private final Game game;
}
