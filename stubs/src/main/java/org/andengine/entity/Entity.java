// Stand-in for AndEngine's Entity, written for this project: the scene-tree node, with no drawing.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;

/**
 * Position (mX, mY) is where the anchor point sits in the parent's coordinates; the anchor is the
 * centre unless changed. Scale and rotation (degrees, clockwise) turn around the anchor.
 * <p>
 * Game code touches entities from the update thread, the main thread and timer threads, so the
 * child, modifier and handler lists are guarded and every pass runs over a copy.
 */
public class Entity implements IEntity {
	private static final Comparator<IEntity> Z_INDEX_COMPARATOR = new Comparator<IEntity>() {
		@Override
		public int compare(final IEntity pA, final IEntity pB) {
			return Integer.compare(pA.getZIndex(), pB.getZIndex());
		}
	};

	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	protected float mAnchorCenterX = 0.5f;
	protected float mAnchorCenterY = 0.5f;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mRotation;
	protected float mAlpha = 1;
	protected boolean mVisible = true;
	protected int mZIndex;
	protected Object mUserData;
	protected IEntity mParent;

	private final List<IEntity> mChildren = new ArrayList<IEntity>();
	private final List<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	// ===========================================================
	// Position, size, anchor, scale, rotation
	// ===========================================================

	@Override
	public float getX() {
		return this.mX;
	}

	@Override
	public float getY() {
		return this.mY;
	}

	public void setX(final float pX) {
		this.mX = pX;
	}

	public void setY(final float pY) {
		this.mY = pY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
	}

	public void setAnchorCenterX(final float pAnchorCenterX) {
		this.mAnchorCenterX = pAnchorCenterX;
	}

	@Override
	public float getScaleX() {
		return this.mScaleX;
	}

	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	@Override
	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	public void setScaleX(final float pScaleX) {
		this.mScaleX = pScaleX;
	}

	public float getRotation() {
		return this.mRotation;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	// ===========================================================
	// Colour, visibility, tags
	// ===========================================================

	@Override
	public float getAlpha() {
		return this.mAlpha;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	/**
	 * Red, green and blue are ignored (nothing is drawn); alpha is left as it is.
	 */
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
	}

	@Override
	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	@Override
	public int getZIndex() {
		return this.mZIndex;
	}

	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	public Object getUserData() {
		return this.mUserData;
	}

	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}

	// ===========================================================
	// Tree
	// ===========================================================

	@Override
	public IEntity getParent() {
		return this.mParent;
	}

	@Override
	public void setParent(final IEntity pParent) {
		this.mParent = pParent;
	}

	@Override
	public boolean hasParent() {
		return this.mParent != null;
	}

	public void attachChild(final IEntity pEntity) {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("pEntity already has a parent: " + pEntity);
		}
		synchronized (this.mChildren) {
			this.mChildren.add(pEntity);
		}
		// AndEngine's attachChild then calls the child's onAttached(); this stub has no such
		// callback.
		pEntity.setParent(this);
	}

	public boolean detachChild(final IEntity pEntity) {
		final boolean removed;
		synchronized (this.mChildren) {
			removed = this.mChildren.remove(pEntity);
		}
		if (removed) {
			// AndEngine's detachChild also calls the child's onDetached(); this stub does not.
			pEntity.setParent(null);
		}
		return removed;
	}

	public void sortChildren() {
		synchronized (this.mChildren) {
			this.mChildren.sort(Z_INDEX_COMPARATOR);
		}
	}

	// ===========================================================
	// Modifiers and update handlers
	// ===========================================================

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		synchronized (this.mEntityModifiers) {
			this.mEntityModifiers.add(pEntityModifier);
		}
	}

	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		synchronized (this.mEntityModifiers) {
			return this.mEntityModifiers.remove(pEntityModifier);
		}
	}

	public void clearEntityModifiers() {
		synchronized (this.mEntityModifiers) {
			this.mEntityModifiers.clear();
		}
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		synchronized (this.mUpdateHandlers) {
			this.mUpdateHandlers.add(pUpdateHandler);
		}
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// Always runs here; AndEngine's Entity skips onManagedUpdate while setIgnoreUpdate(true)
		// is in effect, a flag this stub lacks.
		this.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Runs the entity modifiers (finished ones are removed), the update handlers, then the
	 * children, whether visible or not. Subclasses may override and call super.
	 */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final IEntityModifier[] modifiers;
		synchronized (this.mEntityModifiers) {
			modifiers = this.mEntityModifiers.toArray(new IEntityModifier[0]);
		}
		for (final IEntityModifier modifier : modifiers) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				this.unregisterEntityModifier(modifier);
			}
		}

		final IUpdateHandler[] handlers;
		synchronized (this.mUpdateHandlers) {
			handlers = this.mUpdateHandlers.toArray(new IUpdateHandler[0]);
		}
		for (final IUpdateHandler handler : handlers) {
			handler.onUpdate(pSecondsElapsed);
		}

		final IEntity[] children;
		synchronized (this.mChildren) {
			children = this.mChildren.toArray(new IEntity[0]);
		}
		// Children are always updated here; AndEngine's Entity skips them while
		// setChildrenIgnoreUpdate(true) is in effect.
		for (final IEntity child : children) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Never called: nothing is drawn. Present so sprites can override it.
	 */
	protected void preDraw(final GLState pGLState, final Camera pCamera) {
	}

	// ===========================================================
	// Coordinates
	// ===========================================================

	/**
	 * Gives NaN coordinates when a scale is 0 (nothing can be inside then).
	 */
	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final IEntity parent = this.mParent;
		if (parent == null) {
			return this.convertParentToLocalCoordinates(pX, pY);
		}
		final float[] inParent = parent.convertSceneToLocalCoordinates(pX, pY);
		return this.convertParentToLocalCoordinates(inParent[0], inParent[1]);
	}

	protected float[] convertParentToLocalCoordinates(final float pX, final float pY) {
		final float dx = pX - this.mX;
		final float dy = pY - this.mY;
		final double radians = Math.toRadians(this.mRotation);
		final float cos = (float) Math.cos(radians);
		final float sin = (float) Math.sin(radians);
		final float rx = dx * cos - dy * sin;
		final float ry = dx * sin + dy * cos;
		if (this.mScaleX == 0 || this.mScaleY == 0) {
			return new float[] { Float.NaN, Float.NaN };
		}
		return new float[] { rx / this.mScaleX + this.mAnchorCenterX * this.mWidth, ry / this.mScaleY + this.mAnchorCenterY * this.mHeight };
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName() + "[x=" + this.mX + ", y=" + this.mY + ", w=" + this.mWidth + ", h=" + this.mHeight + ", visible=" + this.mVisible + "]";
	}
}
