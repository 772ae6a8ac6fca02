/*
 * Builds and draws the heads-up text: lives, stage, score, high score, a bonus value and three
 * colored counters, each kept in its own reusable StringBuilder at a fixed screen position. The
 * update methods rewrite one builder from game state or an argument, and draw renders every
 * builder with the shared hudFont. updateScore also raises game.targetScore when it is beaten and
 * refreshes the high line through updateHigh.
 */
package com.game.droid;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.StringBuilder;

/** {@link Hud} implements the heads
 * up display class
 */
public final class Hud 
{
	public Hud(final Game game_ )
	{
		game = game_;

		// setup HUD positions
		livesPos = new Vector2(12, 5);
		stagePos = new Vector2(206, 5);
        scorePos = new Vector2(12, 30);
        highPos = new Vector2(419, 30);
        bonusPos = new Vector2(595, 5);
        stat1Pos = new Vector2(632, 5);
        stat2Pos = new Vector2(690, 5);
        stat3Pos = new Vector2(748, 5);
    	
    	// Builders are cleared and refilled on each update rather than replaced, so the text
    	// objects drawn each frame stay the same instances.
    	livesText = new StringBuilder(32);
		stageText = new StringBuilder(32);
		scoreText = new StringBuilder(64);
		highText = new StringBuilder(64);
		bonusText = new StringBuilder(1);
		stat1Text = new StringBuilder(32);
		stat2Text = new StringBuilder(32);
		stat3Text = new StringBuilder(32);
		
		livesLabel = "LIVES: ";
		stageLabel = "STAGE: ";

		scoreLabel = "SCORE: ";
		highLabel = "HIGH: ";
		
		// Until the matching update is called, these lines show only their label, the three stats
		// show 0 and the bonus text is empty.
		livesText.append(livesLabel);
		stageText.append(stageLabel);
		scoreText.append(scoreLabel);
		highText.append(highLabel);
		stat1Text.append(0);
		stat2Text.append(0);
		stat3Text.append(0);
		separator = ',';
	}
	
	/** method updates one of the three top right counters */
	public final void updateStat(int line_, int value_) 
	{
		switch (line_) 
		{
			case 1:
				stat1Text.clear();
				NumberWriter.appendInt(stat1Text, value_);
				break;
			case 2:
				stat2Text.clear();
				NumberWriter.appendInt(stat2Text, value_);
				break;
			case 3:
				stat3Text.clear();
				NumberWriter.appendInt(stat3Text, value_);
				break;
		}
	}

	/** method draws the HUD */
	public final void draw(final SpriteBatch batch) 
	{		
		// Color and scale are set here on every call because other code, such as the pause
		// overlay, changes the same shared font.
		game.hudFont.setColor(1.0f , 1.0f, 1.0f , 1.0f);
		game.hudFont.data.setScale(0.28f, 0.28f);
		game.hudFont.draw(batch, livesText, livesPos.x, livesPos.y);
		game.hudFont.draw(batch, stageText, stagePos.x, stagePos.y);
		game.hudFont.draw(batch, scoreText, scorePos.x, scorePos.y);
		game.hudFont.draw(batch, highText, highPos.x, highPos.y);
		game.hudFont.draw(batch, bonusText, bonusPos.x, bonusPos.y);
	
		// The font is left blue after this call, so later drawing with it must set its own color.
		game.hudFont.setColor(Color.RED);
		game.hudFont.draw(batch, stat1Text, stat1Pos.x, stat1Pos.y);
		
		game.hudFont.setColor(Color.GREEN);
		game.hudFont.draw(batch, stat2Text, stat2Pos.x, stat2Pos.y);
		
		game.hudFont.setColor(Color.BLUE);
		game.hudFont.draw(batch, stat3Text, stat3Pos.x, stat3Pos.y);
	}
	
	/** keeps the position of the player the HUD reports on */
	public final void updatePosition(final com.badlogic.gdx.math.Vector2 position_)
	{
		playerPos = position_;
	}

	public final void updateLives(int lives_) 
	{
		livesText.clear();
		livesText.append(livesLabel);
		NumberWriter.appendInt(livesText, lives_);
	}

	public final void updateHigh() 
	{
		highText.clear();
		highText.append(highLabel);
		// The high score comes from game.targetScore, not from an argument, with the digits
		// grouped by the separator character.
		NumberWriter.appendGroupedInt(highText, game.targetScore, separator);
	}
	
	public final void updateScore() 
	{
		scoreText.clear();
		scoreText.append(scoreLabel);
		NumberWriter.appendGroupedInt(scoreText, game.score, separator);
        // Strict comparison: a tie leaves the high line as it is. For example, score 1500 against
        // a target of 1200 sets the target to 1500 and rewrites the high text.
        if((game.score) > game.targetScore)
    	{
    		game.targetScore = game.score;
    		updateHigh();
    	}		
	}
	
	public final void updateBonus(int bonus_) 
	{
		bonusText.clear();
		NumberWriter.appendInt(bonusText, bonus_);
	}

	/** Heads up display position **/
	private final Vector2 livesPos;
	private final Vector2 stagePos;		
	public final Vector2 scorePos;
	private com.badlogic.gdx.math.Vector2 playerPos;
	private final Vector2 highPos;
	private final Vector2 bonusPos;

	private final Vector2 stat1Pos;
	private final Vector2 stat2Pos;
	private final Vector2 stat3Pos;	

	/** Heads up display score text **/
 	private final StringBuilder livesText;
	final StringBuilder stageText;
 	private final StringBuilder scoreText;
 	private final StringBuilder highText;
 	private final StringBuilder bonusText;

 	private final StringBuilder stat1Text;
 	private final StringBuilder stat2Text;
 	private final StringBuilder stat3Text;
 	 	 	
 	/** Heads up display score text labels **/
 	private final String livesLabel;
 	final String stageLabel;
 	private final String scoreLabel;
 	private final String highLabel;	

 	/** digit group separator and game model */
	private final char separator;
	private final Game game;
}
