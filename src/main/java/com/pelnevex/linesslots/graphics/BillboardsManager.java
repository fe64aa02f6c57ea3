/*
 * Plays a pop-up animation on one of the three banner sprites held by a BillboardGraphics, placed
 * 50 units below a fixed anchor point. Each show method picks a sprite and passes it to
 * showBillboard, so createSprites on that graphics object must have run first.
 */
package com.pelnevex.linesslots.graphics;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;

public class BillboardsManager {

	private BillboardGraphics billboardGraphics;
	private Point position;
	
	public BillboardsManager(Point position,BillboardGraphics billboardGraphics) {
		this.position = position;
		this.billboardGraphics = billboardGraphics;
	}

	public void showJackpotWin() {
		showBillboard(billboardGraphics.jackpotWin);
	}
	
	public void showAwesomeWin() {
		showBillboard(billboardGraphics.awesomeWin);
	}
	
	public void showSpinWin() {
		showBillboard(billboardGraphics.spinWin);
	}
	
	public void showBillboard(Sprite sprite) {
		sprite.setPosition(position.x, position.y-50);
		sprite.setScale(0.5f);
		// Clearing earlier modifiers lets a repeated call restart the animation instead of running
		// two sequences at once. The sequence lasts 0.2 + 0.5 + 0.5 + 0.5 + 0.2 = 1.9 s: fade in,
		// grow from 0.5x to 1.25x, hold, shrink back, then fade out to alpha 0.
		sprite.clearEntityModifiers();
		sprite.registerEntityModifier(
				new SequenceEntityModifier(
						new AlphaModifier(0.2f, 0, 1),
						new ScaleModifier(0.5f, 0.5f, 1.25f),
						new DelayModifier(0.5f),
						new ScaleModifier(0.5f, 1.25f, 0.5f),
						new AlphaModifier(0.2f, 1, 0)));
	}
	
}
