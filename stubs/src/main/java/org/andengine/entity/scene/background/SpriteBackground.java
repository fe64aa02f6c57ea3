// Stand-in for AndEngine's SpriteBackground, written for this project: the sprite is ignored (nothing is drawn).
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground {
	public SpriteBackground(final Sprite pSprite) {
	}
}
