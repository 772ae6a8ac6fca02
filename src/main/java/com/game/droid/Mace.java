/*
 * Builds a mace of three segments that share one sprite for size and drawing. Active segments are
 * drawn at their own position and angle and tested against the player's hitbox.
 */
package com.game.droid;

public final class Mace
{
	private final IdGenerator	idGenerator	= new IdGenerator();
	private final com.badlogic.gdx.graphics.g2d.Sprite	sprite;
	public final Body[] segments;
	public final DropRenderer trail;
	private final int segmentCount;
	public int hitCount;
	
	public Mace(Game game)
	{
		sprite = game.atlas.createSprite("Mace");
		this.segmentCount = 3;
		segments = new Body[segmentCount];

		for (short i = 0; i < segmentCount;i++)
		{
			segments[i] = new Body();
			segments[i].index = i;
			segments[i].id = IdGenerator.nextId();
			segments[i].bounds.width = sprite.getWidth();
			segments[i].bounds.height = sprite.getHeight();
		}
		trail = new DropRenderer(50,0.027f,sprite);
	}
	public void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch)
	{
		for (Body segment:segments)
		{
			if (segment.active)
			{	
				sprite.setRotation(segment.angle);
				sprite.setPosition(segment.position.x, segment.position.y);	
				sprite.draw(batch);
			}
		}
	}
	public void checkCollision(Player player)
	{
		for	(Body segment:segments)
		{
			if (segment.active)
			{
				// Bounds are moved to the current position first, so the overlap test uses where
				// the segment is now.
				segment.bounds.x = segment.position.x; 
				segment.bounds.y = segment.position.y;
				
				// A hit only counts while the player is in state 4 and neither flag protects it
				if ((player.state == 4) && 
					((player.recovering == false) && (player.invincible == false)) && 
					(segment.bounds.overlaps(player.hitbox)))
				{
					player.state = 7;
					// Returning here ends the loop, so one call changes the player's state at most
					// once.
					return;
				}
			}
		}
	}
}
