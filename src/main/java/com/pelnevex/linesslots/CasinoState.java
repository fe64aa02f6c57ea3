/*
 * Process-wide casino state reached through one lazily created instance. It holds the player's
 * credits, which notify registered listeners on every set, plus the active machine name and a
 * payout multiplier. The multiplier combines an accumulated bonus with a timed double-time window,
 * kept as a wall-clock deadline in milliseconds.
 */
package com.pelnevex.linesslots;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public class CasinoState {

	private static CasinoState instance;

	private String activeMachine;
	
	private int credits;

	public int activeSpins;

	private CasinoState() { }
	
	public static CasinoState getInstance(){
		if(instance == null){
			instance = new CasinoState();
		}
		return instance;
	}
	
	public int getCredits() {
		return credits;
	}
	
	public void setCredits(int credits) {
		this.credits = credits;
		// Listeners run in registration order on every set, even when the value is unchanged.
		for (int i = 0; i < onCreditsChangeListeners.size(); i++) {
			onCreditsChangeListeners.get(i).onPropertyChange(this);
		}
	}

	private ArrayList<OnPropertyChangeListener<CasinoState>> onCreditsChangeListeners = new ArrayList<OnPropertyChangeListener<CasinoState>>();

	public void addOnCreditsChangeListener(
			OnPropertyChangeListener<CasinoState> onCreditsChangeListener) {
		onCreditsChangeListeners.add(onCreditsChangeListener);
	}

	private boolean inDoubleTime;
	private long doubleTime;
	private int multiplier = 0;

	public void setDoubleTime(int minutes) {
		Date d = new Date();
		doubleTime = d.getTime() + minutes * 60 * 1000;
		inDoubleTime = true;
	}

	public boolean isDoubleTime(){
		Date d = new Date();
		return d.getTime() < doubleTime;
	}

	public int getDoubleTime() {
		Date d = new Date();
		long diff = doubleTime - d.getTime();
		// Whole minutes left, truncated: 90 seconds remaining gives 1, and a passed deadline gives
		// 0.
		return (int)(diff > 0 ? diff / (60 * 1000):0);
	}

	public void addDoubleTime(int minutes) {
		Date d = new Date();
		// An expired window restarts from now, while a live one is lengthened, so adding 5 minutes
		// with 3 left gives about 8.
		if (doubleTime < d.getTime()) {
			setDoubleTime(minutes);
		} else {
			this.doubleTime += minutes * 60 * 1000;
		}
		inDoubleTime = true;
	}

	public int getMultiplier() {
		inDoubleTime = isDoubleTime();
		// Double time adds 2 to the bonus and the result never drops below 1: bonus 0 gives 1
		// outside and 2 inside; bonus 3 inside gives 5.
		return Math.max(multiplier + (inDoubleTime ? 2 : 0), 1);
	}

	public void addMultiplier(int amount) {
		multiplier += amount;
	}

	public void removeMultiplier(int amount) {
		multiplier -= amount;
	}

	public boolean isMachineActive(String machine) {
		// Objects.equals lets a null name match when no machine is active.
		return Objects.equals(machine, activeMachine);
	}

	public void setActiveMachine(String machine) {
		activeMachine = machine;
	}
	
	public String getActiveMachine(){
		return activeMachine;
	}
	
}
