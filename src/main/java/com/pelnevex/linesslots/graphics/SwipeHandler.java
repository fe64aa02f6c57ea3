/*
 * Turns touch drags into camera moves over a grid of machine views held in
 * MachinesManager.positions, indexed by column xIndex (0 to 3) and row yIndex (0 to 2). A drag
 * moves the camera freely. Once it passes a threshold it steps one cell and lets the SmoothCamera
 * glide there. On release the camera snaps back to the current cell. While a glide is running
 * (moving), touches are swallowed until the camera centre exactly reaches the target cell. Each
 * machine's IMoveToWheel callbacks share the same indices and flag.
 */
package com.pelnevex.linesslots.graphics;

import com.pelnevex.linesslots.MachinesManager;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class SwipeHandler implements IOnSceneTouchListener{

	private float mTouchX = 0;
    private float mTouchY = 0;
    private float mTouchOffsetX = 0;
    private float mTouchOffsetY = 0;
    private float startX = 0;
    private float startY = 0;
    private SmoothCamera camera;
    private MachinesManager machinesManager;
    /**
     * Drag distances in touch pixels that step one column or one row.
     */
    private float offsetX = 200;
    private float offsetY = 100;
    private int xIndex = 0;
    private int yIndex = 0;
    /**
     * True while the camera glides toward positions[xIndex][yIndex]. Touch handling resumes only
     * when the centre reaches that point.
     */
    private boolean moving = false;
    private boolean locked;
    private IMachineChangeNotifier machineChangeNotifier;

    public SwipeHandler(final SmoothCamera camera, final MachinesManager machinesManager){
    	this.camera = camera;
    	this.machinesManager = machinesManager;
    	for(int i = 0; i<machinesManager.machines.length;i++) {
    		final int index = i;
    		// Each machine gets callbacks that start a camera glide to its own column, to row 2 or
    		// to row 0.
    		machinesManager.machines[i].setMoveToWheel(new IMoveToWheel() {
				public void moveToWheel() {
		    		camera.setMaxVelocity(1500, 1200);
					moving = true;
					camera.setCenter(machinesManager.positions[index][2].x,machinesManager.positions[index][2].y);
				}
				public void moveToMachine() {
		    		camera.setMaxVelocity(1500, 1200);
					// Indices are reset so the arrival check in onSceneTouchEvent compares against
					// this machine's row-0 cell.
					xIndex = index;
					yIndex = 0;
					moving = true;
					camera.setCenter(machinesManager.positions[index][0].x,machinesManager.positions[index][0].y);
				}
			});
		}
    }
    
    public void lock(){
    	locked = true;
    }

    public void unlock(){
    	locked = false;
	}
    
    public boolean isLocked(){
    	return locked;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pTouchEvent) {
		// A locked handler still returns true, so the touch is consumed and nothing moves.
		if(isLocked()) return true;
		if(moving){
			// Exact float equality: the glide counts as finished only when the camera centre lands
			// exactly on the stored cell point.
			if(camera.getCenterX() == machinesManager.positions[xIndex][yIndex].x && camera.getCenterY() == machinesManager.positions[xIndex][yIndex].y){
				moving = false;
			}else
				return true;
		}
		if(pTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
			mTouchX = pTouchEvent.getMotionEvent().getX();
			mTouchY = pTouchEvent.getMotionEvent().getY();
			startX = mTouchX;
			startY = mTouchY;
			machinesManager.leaderboardDisplay.hide();
			return true;
		}else if(pTouchEvent.getAction() == TouchEvent.ACTION_MOVE){
			float eventX = pTouchEvent.getMotionEvent().getX();
	    	float eventY = pTouchEvent.getMotionEvent().getY();
	    	mTouchOffsetX = eventX - mTouchX;
	    	mTouchOffsetY = eventY - mTouchY;
	    	int prevXindex = xIndex;
	    	
	    	// A drag to the left (start minus current greater than 200) moves to the next column.
	    	// For example, a start at 500 and a current x of 280 gives xIndex + 1, capped at 3.
	    	if(Math.abs(startX-eventX)>offsetX) {
		    	if(startX-eventX>0) {
		    		xIndex++;
		    		if(xIndex == 4) xIndex--;
		    	}else {
		    		xIndex--;
		    		if(xIndex == -1) xIndex++;
		    	}
		    	camera.setMaxVelocity(1500, 1200);
		    	moving = true;
		    	// Resetting the start point means a further 200 pixels are needed for another
		    	// step.
		    	startX = eventX;
		    	// The listener fires only when the column really changed, not when the cap held it
		    	// in place.
		    	if(machineChangeNotifier!= null && prevXindex != xIndex) machineChangeNotifier.changeToMachine(xIndex);
	    	}
	    	// A downward drag (current y above start y by more than 100) moves to the next row,
	    	// capped at 2. An upward drag moves back, floored at 0.
	    	if(Math.abs(startY-eventY)>offsetY) {
		    	if(startY-eventY<0) {
		    		yIndex++;
		    		if(yIndex == 3) yIndex--;
		    	}else {
		    		yIndex--;
		    		if(yIndex == -1) yIndex++;
		    	}
		    	camera.setMaxVelocity(1500, 1200);
		    	moving = true;
		    	startY = eventY;
	    	}
	    	if(moving){
	    		camera.setCenter(machinesManager.positions[xIndex][yIndex].x,machinesManager.positions[xIndex][yIndex].y);
	    	}
	    	// Free scroll: the camera follows the finger by the offset since the last move. The Y
	    	// offset is added where X is subtracted.
	    	if(!moving){
		    	float scrollX = (camera.getCenterX()) - mTouchOffsetX;
		    	float scrollY = (camera.getCenterY()) +mTouchOffsetY;
	    		// Scrolling past the first or last column's x undoes this frame's X step, so the
	    		// camera stays between positions[0][0].x and positions[3][0].x.
	    		if(scrollX<machinesManager.positions[0][0].x || scrollX>machinesManager.positions[3][0].x){
	    			scrollX+=mTouchOffsetX;
	    		}
	    		if(scrollY<machinesManager.positions[0][0].y || scrollY>machinesManager.positions[0][2].y){
	    			scrollY-=mTouchOffsetY;
	    		}
		    	camera.setCenterDirect(scrollX,scrollY);
		    	mTouchX = eventX;
		    	mTouchY = eventY;
	    	}
		}else if(pTouchEvent.getAction() == TouchEvent.ACTION_UP){
			// On release the camera glides back to the current cell at a lower top speed (500
			// against 1500) than a step uses.
			moving = true;
			camera.setMaxVelocity(500, 500);
			camera.setCenter(machinesManager.positions[xIndex][yIndex].x,machinesManager.positions[xIndex][yIndex].y);
		}
		return true;
	}
	
	public void setMachineChangeNotifier(IMachineChangeNotifier machineChangeNotifier) {
		this.machineChangeNotifier = machineChangeNotifier;
	}
}
