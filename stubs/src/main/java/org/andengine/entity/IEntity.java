// Stand-in for AndEngine's IEntity, written for this project.
package org.andengine.entity;

/**
 * A node of the scene tree. Positions are the anchor point (the centre by default) in the parent's
 * coordinates, y up; an entity's local coordinates run from (0, 0) at its bottom-left corner to
 * (width, height).
 */
public interface IEntity {
	float getX();

	float getY();

	float getScaleX();

	void setScale(float pScaleX, float pScaleY);

	float getAlpha();

	void setAlpha(float pAlpha);

	boolean isVisible();

	int getZIndex();

	IEntity getParent();

	/**
	 * Called by attachChild/detachChild; not meant for game code.
	 */
	void setParent(IEntity pParent);

	boolean hasParent();

	/**
	 * One engine tick: entity modifiers, update handlers, then the children.
	 */
	void onUpdate(float pSecondsElapsed);

	float[] convertSceneToLocalCoordinates(float pX, float pY);
}
