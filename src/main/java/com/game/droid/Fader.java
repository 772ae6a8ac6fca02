package com.game.droid;

// Fades a black overlay in and out over the screen for smooth transitions
public final class Fader {
	
	/**
	 * Integer state codes. Update acts only on FADING_OUT and FADING_IN; other states leave alpha
	 * unchanged.
	 */
	public static final class FadeState {
		public static final int IDLE = 1;
		public static final int SHOWN = 2;
		public static final int FADING_OUT = 3;
		public static final int FADING_IN = 4;
		
	    protected FadeState() { }
	}

	public int state;
	float alpha;
	final com.badlogic.gdx.graphics.g2d.Sprite sprite;

	public Fader(Game game) {
		sprite = game.atlas.createSprite("WhitePixel");
            // cover the whole 800x480 screen
            sprite.setSize(800F, 480F);
            sprite.setColor(0F, 0F, 0F, 0F);
            
            state = FadeState.SHOWN;
	}

	public final void update() {
		switch (state) {
			case FadeState.IDLE:
				break;
			case FadeState.FADING_OUT:
				// Alpha moves 0.02 per update until the sprite's alpha passes 0.03 or 0.97. The
				// state then becomes IDLE.
				if (sprite.getColor().a > 0.03F) {
					alpha -= 0.02F;
					sprite.setAlpha(alpha);
				} else {
					state = FadeState.IDLE;
				}
				break;
			case FadeState.FADING_IN:
				if (sprite.getColor().a < 0.97D) {
					alpha += 0.02F;
					sprite.setAlpha(alpha);
				} else {
					state = FadeState.IDLE;
				}
				break;
		}
	}
}
