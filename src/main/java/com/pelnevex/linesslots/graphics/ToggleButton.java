package com.pelnevex.linesslots.graphics;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A button with an on and an off image. A tap flips it and tells the listener; it shows the on
 * image while unchecked and the off image while checked.
 */
public class ToggleButton extends ButtonSprite {

	public interface OnCheckedChangeListener {
		void onCheckedChanged(ToggleButton pButtonSprite, boolean isChecked);
	}

	private final ITextureRegion onTextureRegion;
	private final ITextureRegion offTextureRegion;
	private boolean checked;
	private OnCheckedChangeListener onCheckedChangeListener;

	public ToggleButton(float x, float y, ITextureRegion onTextureRegion, ITextureRegion offTextureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, onTextureRegion, offTextureRegion, vertexBufferObjectManager);
		this.onTextureRegion = onTextureRegion;
		this.offTextureRegion = offTextureRegion;
		super.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				setChecked(!checked);
				if (onCheckedChangeListener != null) {
					onCheckedChangeListener.onCheckedChanged(ToggleButton.this, checked);
				}
			}
		});
	}

	public void setOnClickListener(OnCheckedChangeListener onCheckedChangeListener) {
		this.onCheckedChangeListener = onCheckedChangeListener;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		this.mTextureRegion = checked ? offTextureRegion : onTextureRegion;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		boolean handled = super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		// The pressed state swaps the image; the checked state decides it again afterwards.
		this.mTextureRegion = checked ? offTextureRegion : onTextureRegion;
		return handled;
	}
}
