// Stand-in for AndEngine's ButtonSprite, written for this project: a sprite with normal/pressed/disabled states that reports clicks.
package org.andengine.entity.sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * While enabled: DOWN presses it; MOVE keeps it pressed while inside and releases it outside; UP
 * inside a pressed button releases it and calls the OnClickListener; UP outside or CANCEL releases
 * it. Every event is consumed while enabled. A disabled button ignores touches and does not consume
 * them. The texture region follows the state (the disabled one falls back to the normal one).
 */
public class ButtonSprite extends Sprite {
	public enum State {
		NORMAL,
		PRESSED,
		DISABLED
	}

	public interface OnClickListener {
		void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	private final ITextureRegion mNormalTextureRegion;
	private final ITextureRegion mPressedTextureRegion;
	private final ITextureRegion mDisabledTextureRegion;
	private volatile State mState = State.NORMAL;
	private volatile OnClickListener mOnClickListener;

	public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion, final ITextureRegion pPressedTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pNormalTextureRegion, pPressedTextureRegion, null, pVertexBufferObjectManager, null);
	}

	public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion, final ITextureRegion pPressedTextureRegion, final ITextureRegion pDisabledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final OnClickListener pOnClickListener) {
		super(pX, pY, pNormalTextureRegion, pVertexBufferObjectManager);
		this.mNormalTextureRegion = pNormalTextureRegion;
		this.mPressedTextureRegion = pPressedTextureRegion;
		this.mDisabledTextureRegion = pDisabledTextureRegion;
		this.mOnClickListener = pOnClickListener;
	}

	public boolean isEnabled() {
		return this.mState != State.DISABLED;
	}

	public void setEnabled(final boolean pEnabled) {
		if (pEnabled) {
			if (this.mState == State.DISABLED) {
				this.changeState(State.NORMAL);
			}
		} else {
			this.changeState(State.DISABLED);
		}
	}

	public void setOnClickListener(final OnClickListener pOnClickListener) {
		this.mOnClickListener = pOnClickListener;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (!this.isEnabled()) {
			return false;
		}
		final boolean inside = pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= this.mWidth && pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= this.mHeight;
		switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				this.changeState(State.PRESSED);
				break;
			case TouchEvent.ACTION_MOVE:
				if (this.mState == State.PRESSED && !inside) {
					this.changeState(State.NORMAL);
				}
				break;
			case TouchEvent.ACTION_UP:
				final boolean click = this.mState == State.PRESSED && inside;
				this.changeState(State.NORMAL);
				final OnClickListener listener = this.mOnClickListener;
				if (click && listener != null) {
					listener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
				}
				break;
			case TouchEvent.ACTION_CANCEL:
				this.changeState(State.NORMAL);
				break;
			default:
				break;
		}
		return true;
	}

	private void changeState(final State pState) {
		this.mState = pState;
		switch (pState) {
			case PRESSED:
				this.mTextureRegion = this.mPressedTextureRegion != null ? this.mPressedTextureRegion : this.mNormalTextureRegion;
				break;
			case DISABLED:
				this.mTextureRegion = this.mDisabledTextureRegion != null ? this.mDisabledTextureRegion : this.mNormalTextureRegion;
				break;
			default:
				this.mTextureRegion = this.mNormalTextureRegion;
				break;
		}
	}
}
