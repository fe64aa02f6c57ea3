// Stand-in for AndEngine's IEntity, written for this project.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.adt.color.Color;

/**
 * A node of the scene tree. Positions are the anchor point (the centre by default) in the parent's
 * coordinates, y up; an entity's local coordinates run from (0, 0) at its bottom-left corner to
 * (width, height).
 */
public interface IEntity {
	float getX();

	float getY();

	void setX(float pX);

	void setY(float pY);

	void setPosition(float pX, float pY);

	float getWidth();

	float getHeight();

	void setWidth(float pWidth);

	void setHeight(float pHeight);

	float getAnchorCenterX();

	float getAnchorCenterY();

	void setAnchorCenterX(float pAnchorCenterX);

	void setAnchorCenterY(float pAnchorCenterY);

	float getScaleX();

	float getScaleY();

	void setScale(float pScale);

	void setScale(float pScaleX, float pScaleY);

	void setScaleX(float pScaleX);

	void setScaleY(float pScaleY);

	float getRotation();

	void setRotation(float pRotation);

	float getRed();

	float getGreen();

	float getBlue();

	float getAlpha();

	void setAlpha(float pAlpha);

	void setColor(float pRed, float pGreen, float pBlue);

	void setColor(Color pColor);

	boolean isVisible();

	void setVisible(boolean pVisible);

	int getZIndex();

	void setZIndex(int pZIndex);

	int getTag();

	void setTag(int pTag);

	Object getUserData();

	void setUserData(Object pUserData);

	IEntity getParent();

	/**
	 * Called by attachChild/detachChild; not meant for game code.
	 */
	void setParent(IEntity pParent);

	boolean hasParent();

	/**
	 * @throws IllegalStateException if pEntity already has a parent.
	 */
	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	boolean detachSelf();

	int getChildCount();

	IEntity getChildByIndex(int pIndex);

	/**
	 * Orders the children by z-index (stable, so equal z-indexes keep their attach order).
	 */
	void sortChildren();

	void registerEntityModifier(IEntityModifier pEntityModifier);

	boolean unregisterEntityModifier(IEntityModifier pEntityModifier);

	void clearEntityModifiers();

	int getEntityModifierCount();

	void registerUpdateHandler(IUpdateHandler pUpdateHandler);

	boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

	void clearUpdateHandlers();

	/**
	 * One engine tick: entity modifiers, update handlers, then the children.
	 */
	void onUpdate(float pSecondsElapsed);

	float[] convertLocalToSceneCoordinates(float pX, float pY);

	float[] convertSceneToLocalCoordinates(float pX, float pY);
}
