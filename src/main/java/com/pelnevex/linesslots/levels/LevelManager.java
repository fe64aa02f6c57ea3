/*
 * Tracks the player's points through the levels of each category and reacts to machine spins.
 * spinStarted counts running spins, and OnSpin adds up points from each machine. Only the last
 * spin to finish applies the total, which either updates the progress bar or moves up levels and
 * applies their credit rewards through the UI. A powerup picked through the UI is applied to the
 * machines for a set time, and a Timer ends it on the main thread. stopTimer and startTimer pause
 * and resume that time, and saveState stores the progress. initializeUI must run after
 * construction to show the state and resume or replace a saved powerup.
 */
package com.pelnevex.linesslots.levels;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.pelnevex.linesslots.Machine;
import com.pelnevex.linesslots.PersistentStateManager;
import com.pelnevex.linesslots.engine.Winnings;
import com.pelnevex.linesslots.graphics.OnMachineSpinListener;
import com.pelnevex.linesslots.layers.SelectPowerupCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class LevelManager implements OnMachineSpinListener{
	/**
	 * Points gathered from machines whose spins have ended but are not yet applied, because other
	 * machines are still spinning.
	 */
	private int currentPoints; //points earned in current spin
	
	protected int level;
	protected int categoryIndex;
	private Category category;
	private CategoryGenerator categoryGenerator;
	protected PointCalculator pointCalculator;
	protected LevelUI levelUI;
	
	protected Machine []machines;
	
	private ArrayList<Powerup> powerups;
	protected Powerup selectedPowerup;
	protected long powerupStart;
	/**
	 * Full length of a chosen powerup; a resumed one runs only for powerupRemaining.
	 */
	protected long powerupDuration = 10 * 60 * 1000; //10 minutes
	protected long powerupRemaining;
	protected Timer timer;
	
	protected HashMap<Integer, CreditReward> levelRewards;
	private int points;
	protected int powerupIndex;
	boolean powerupActivated;
	/**
	 * Raised by spinStarted and lowered by spinEnded; OnSpin only applies points when it is 1 or
	 * less.
	 */
	private int activeSpins; //to detect whether this object should take action in OnSpin
	/**
	 * Wall-clock time of the last powerup activation; dayChanged compares its day of the year with
	 * today's.
	 */
	protected long lastTime;
	
	/**
	 * Constructor
	 * @param machines the machines in the current state of the game
	 * @param levelRewards list of rewards for each level
	 * @param categoryGenerator list of categories
	 * @param initialPoints initial total points in current level
	 * @param initialLevel initial level
	 * @param initialCategory initial category
	 * @param levelUI UI which displays level and category progress information
	 * 				  and handles switching between levels/categories
	 * @param pointCalculator calculates points earned on each spin
	 * @param powerupRemaining remaining time of powerup
	 */
	public LevelManager(Machine machines[], ArrayList<Powerup> powerups, 
			HashMap<Integer, CreditReward> levelRewards, 
			CategoryGenerator categoryGenerator,
			int initialPoints, int initialLevel, int initialCategory,
			LevelUI levelUI, PointCalculator pointCalculator,
			int powerupIndex, long powerupRemaining, long lastTime
			) {
		this.machines = machines;
		this.powerups = powerups;
		this.levelRewards = levelRewards;
		this.categoryGenerator = categoryGenerator;
		points = initialPoints;
		level = initialLevel;
		categoryIndex = initialCategory;
		this.levelUI = levelUI;
		this.pointCalculator = pointCalculator;
		this.powerupIndex = powerupIndex;
		
		category = categoryGenerator.getCategory(initialCategory);
		category.goToLevel(initialLevel);
		
		this.lastTime = lastTime;
		
		Log.d("initialPoints", String.valueOf(initialPoints));
		// -1 means no powerup was saved, so selectedPowerup stays null and dayChanged always
		// reports false.
		if(powerupIndex != -1) {
			Log.d("levelManager","powerup " + powerupIndex);
			Log.d("levelManager","powerupremaining " + powerupRemaining);
			selectedPowerup = powerups.get(powerupIndex);
			this.powerupRemaining = powerupRemaining;
		}
	}
	
	public void initializeUI() {
		// The UI shows levels 1-based, so level 0 is shown as 1.
		levelUI.initialize(categoryIndex, level+1, ((float)points)/category.getGoalPoints());
		// On a new day the saved powerup is dropped and the player picks again, instead of
		// resuming the leftover time.
		if(dayChanged())
			onDayChanged(null);
		else if(powerupIndex != -1 && powerupRemaining > 0) {
			levelUI.activatePowerup(powerupIndex);
			activatePowerup(powerupRemaining);
		}
	}
	
	private boolean dayChanged() {
		boolean ret = false;
		if(selectedPowerup != null){
    		Calendar now = Calendar.getInstance();
    		Calendar last = Calendar.getInstance();
    		last.setTimeInMillis(lastTime);
    		if(last.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) 
        	ret = true;
    	}
		return ret;
	}
	
	private boolean powerupActivated() {
		return powerupActivated;
	}

	@Override
	public void OnSpin(Winnings winnings, Machine machine) {
		// Points are summed first so that, with several machines spinning, only the last to stop
		// acts on the whole total.
		currentPoints += getPoints(winnings);
		
		// Other machines are still spinning, so this spin only lowers the count and leaves its
		// points pending.
		if(activeSpins > 1)
			spinEnded();
		else{
			int totalPoints = currentPoints;
			currentPoints = 0;
			// The check runs before points is changed; goToNextLevel adds the total itself.
			if(nextLevel(totalPoints)) {
				goToNextLevel(totalPoints, machine);
			} else {
				points += totalPoints;
				
				levelUI.updateProgressBar(((float)points) / category.getGoalPoints());
				
				if(dayChanged())
					onDayChanged(new Runnable(){public void run(){spinEnded();}});
				else
					spinEnded();
			}
			Log.d("points", String.valueOf(points));
		}
	}
	
	
	
	protected void goToNextCategory(int credits, int jackpot) {
		// A running powerup ends here, because the new category offers its own powerup choices.
		if(powerupActivated())
			deactivatePowerup();
		
		float goalPercent = ((float)points)/ category.getGoalPoints();
		// credits and jackpot are the summed rewards of every level passed in goToNextLevel; they
		// are applied only after the powerup choice.
		final CreditReward reward = new CreditReward(credits, jackpot); 
		levelUI.changeToCategory(categoryIndex, level+1, goalPercent, new Runnable(){
			public void run(){
				promptSelectPowerup(category.getPowerups(), new Runnable() {
	    			public void run() {
	    				reward.apply(machines);
	    				spinEnded();
	    			}
				});
			}
		});
	}
	
	protected void activatePowerup(long duration){
		powerupActivated = true;
		selectedPowerup.apply(machines);
		powerupRemaining = duration;
		// Also refreshed on each activation, so a powerup chosen today does not count as a day
		// change.
		lastTime = (new Date()).getTime();
		startTimer();
	}
	public void startTimer() {
		if(powerupActivated()) {
			// Backdates the start so the time left is powerupDuration minus the uptime since
			// powerupStart. For example, with 600000 ms full and 240000 left at uptime 1000000,
			// start is 640000; at uptime 1100000, stopTimer gets 140000 left.
			powerupStart = SystemClock.uptimeMillis() - powerupDuration + powerupRemaining;
			timer = new Timer();
    		timer.schedule(new TimerTask() {
    			@Override
    			public void run(){
    				// The Timer's own thread hands the end of the powerup to the main thread, where
    				// the UI is changed and the activity's pause and resume stop and start this timer.
    				new Handler(Looper.getMainLooper()).post(new Runnable() {
    					public void run() {
    						deactivatePowerup();
    					}
    				});
    			}
    		}, powerupRemaining);
    	}
	}
	
	protected void deactivatePowerup() {
		// The effect is removed only while active, so a second call does not undo it twice; the
		// timer is still cancelled and the state reset.
		if(powerupActivated()) {
			selectedPowerup.remove(machines);
			levelUI.deactivatePowerup();
		}
		if(timer != null){
			timer.cancel();
			timer = null;
		}
		powerupRemaining = 0;
		powerupActivated = false;
    }
	
	protected void promptSelectPowerup(int []choices, final Runnable runnable) {
		levelUI.promptPowerupSelection(choices, new SelectPowerupCallback(){
			public void run(int selectedPowerupIndex) {
				// The chosen powerup always starts with the full duration, and the continuation
				// runs only after it is active.
				powerupIndex = selectedPowerupIndex;
				selectedPowerup = powerups.get(selectedPowerupIndex);
				levelUI.activatePowerup(selectedPowerupIndex);
				activatePowerup(powerupDuration);
				if(runnable != null)
					runnable.run();
			}
		});
	}

	protected boolean nextCategory(int totalPoints) {
		return points + totalPoints >= category.getGoalPoints()
				&& category.lastLevel();
	}

	protected void goToNextLevel(int totalPoints, Machine machine) {
		boolean newCategory = false;
		int credits = 0;
		int jackpot = 0;
		// Points from the spin go in first so the loop can spend them. For example, with a goal of
		// 1000, points 800 and a spin of 700, the total is 1500 and 500 carries into the next
		// level.
		points += totalPoints;
		// advance through as many levels as the points cover, summing their rewards
		while(points >= category.getGoalPoints()) 
		{
			points -= category.getGoalPoints();
			
			if(category.lastLevel()) {
				newCategory = true;
				categoryIndex++;
				category = categoryGenerator.getCategory(categoryIndex);
				level = 0;
				
			} else{
				level++;
				category.nextLevel();
			}
			// The reward is read after moving, so it belongs to the level just entered; each code
			// returned must be in levelRewards.
			CreditReward reward = levelRewards.get(category.getLevelReward());
			credits += reward.credits;
			jackpot += reward.jackpot;
		}
		if(newCategory) {
			// If any step crossed into a new category, the whole summed reward goes through the
			// category change and its powerup prompt.
			goToNextCategory(credits, jackpot);
		} else {
			final CreditReward reward = new CreditReward(credits, jackpot);
			float goalPercent = ((float)points)/ category.getGoalPoints();
			levelUI.changeToLevel(categoryIndex, level+1, 
					goalPercent,
					reward.credits, reward.jackpot, 
					new Runnable(){
						public void run(){
							reward.apply(machines);
							if(dayChanged()) 
								onDayChanged(new Runnable() {
									public void run(){spinEnded();}
								});
							else spinEnded();
						}
					});
		}	
	}

	protected boolean nextLevel(int totalPoints) {
		return points + totalPoints >= category.getGoalPoints();
	}

	protected int getPoints(Winnings winnings){
		int earned = pointCalculator.getPoints(winnings);
		Log.d("earned", String.valueOf(earned));
		return earned;
	}
	
	public void stopTimer() {
		if(timer != null){
			timer.cancel();
			timer = null;
			// Saves the time left so startTimer can resume from it; nothing changes when no timer
			// is running.
			powerupRemaining = powerupDuration - SystemClock.uptimeMillis() + powerupStart;
		}
	}
	
	public void saveState(PersistentStateManager persistent) {
		persistent.setLevel(level);
		persistent.setPoints(points);
		persistent.setCategoryIndex(categoryIndex);
		persistent.setPowerupIndex(powerupIndex);
		Log.d("levelManager", "selectedPowerup " + powerupIndex);
		long powerupR = 0;
		// While the timer runs, powerupRemaining is stale, so the live remaining time is computed
		// from powerupStart.
		if(timer != null)
			powerupR = powerupDuration - SystemClock.uptimeMillis() + powerupStart;
		else
			powerupR = powerupRemaining;
		persistent.setPowerupRemaining(powerupR);
		persistent.setLastTime(lastTime);
	}

	protected void onDayChanged(Runnable runnable) {
		// The choices come from the current category, and the runnable runs after the player has
		// picked.
		deactivatePowerup();
		promptSelectPowerup(category.getPowerups(), runnable);
	}
	
	@Override
	public void spinStarted() {
		activeSpins++;
	}
	
	private void spinEnded() {
		// Each spinEnded must match an earlier spinStarted.
		assert activeSpins > 0;
		activeSpins--;
	}
}
