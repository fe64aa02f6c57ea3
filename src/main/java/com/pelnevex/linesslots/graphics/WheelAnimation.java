/*
 * Spins a wheel sprite for a random time with a speed that rises and falls. It then turns the
 * final angle into an entry of prizes and reports it through the stop notifier. Both setSprite and
 * animate must run before update does any work.
 */
package com.pelnevex.linesslots.graphics;

import java.util.Random;

import org.andengine.entity.sprite.Sprite;

public class WheelAnimation {

    private float animationTime;
    private boolean rotating;
    Random random = new Random();
    private Sprite wheel;
    /**
     * Peak rotation speed in degrees per second, reached halfway through the spin.
     */
    private double speed = 900;
    private float finalAngle;
    int[] prizes;
    private int totalAnimationTime;
    int result;
    private IWheelStopNotifier stopNotifier;
    public int[] odds;

    public WheelAnimation(int[] prizes, int[] odds){
        this.prizes = prizes;
        this.odds = odds;
    }
    
    public void setSprite(Sprite wheel){
        this.wheel = wheel;
    }

    public void animate(){
    	// Each spin lasts 5000 to 6999 ms.
    	totalAnimationTime = random.nextInt(2000)+5000;
        animationTime = 0;
        rotating = true;
    }
    
    public void update(final float s){
        if(rotating){
            animationTime+=s*1000;
            // Speed follows a half sine wave over the whole spin
            double t = ((double) animationTime/totalAnimationTime)*Math.PI;
            double rotation = Math.sin(t)*speed*s;
            wheel.setRotation((float) (wheel.getRotation()+rotation));
            // Keeps the rotation below 360 so the angle-to-prize step sees one turn.
            if(wheel.getRotation()>=360 ) wheel.setRotation(wheel.getRotation()-360);
            if(animationTime>totalAnimationTime){
                rotating = false;
            		double sectorAngle = 360.0/prizes.length;
                	// For 8 prizes (45° each), a rotation of 100 gives (77.5 − 360) × −1 / 45 =
                	// 6.28, so index 6. A rotation of 10 gives 372.5 / 45, so index 8.
                	int prizeIndex = (int) Math.floor((((wheel.getRotation()-0.5*sectorAngle)%360-360)*(-1))/sectorAngle);
                	// Out-of-range results, such as index 8 in the rotation-10 example, map to
                	// prize 0.
                	if(prizeIndex<0 || prizeIndex>=prizes.length) prizeIndex = 0;
                	result = prizes[prizeIndex];
                if(stopNotifier!=null) stopNotifier.wheelStop(result);
            }
        }
    }

    public void setStopNotifier(IWheelStopNotifier stopNotifier){
        this.stopNotifier = stopNotifier;
    }

    protected int PickIndexByWeight(int []weights, int weights_len) {
	    int total = 0;
	    for (int i = 0; i < weights_len; i++) {
	        total += weights[i];
	    }

	    // A weighted draw: with weights {1, 3}, n = 0 picks index 0 and n = 1 to 3 picks index 1.
	    int n = random.nextInt(total); // Pick a random item within the total.
	    int i = 0;
	    while (n >= weights[i]) // Determine where the random index goes.
	        n -= weights[i++];
	    return i;
	}
}
