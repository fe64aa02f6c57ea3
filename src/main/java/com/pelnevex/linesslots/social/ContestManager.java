package com.pelnevex.linesslots.social;

import com.pelnevex.linesslots.MainActivity;
import com.pelnevex.linesslots.PersistentStateManager;
import com.pelnevex.linesslots.layers.ContestLayer;

public class ContestManager {
	
	private ContestLayer contestLayer;
	String url = "http://www.contests.example/vegascontest";
	private boolean isCDay;
	private String deviceId;
	private MainActivity context;
	private String todayRank, previousRank, date;
	private PersistentStateManager stateManager;
	
	public ContestManager(PersistentStateManager stateManager, String deviceId, MainActivity context) {
		
		this.stateManager = stateManager;
		this.deviceId = deviceId;
		this.context = context;
	}
	
	public void checkForContest() {
		
	}

	
	public void isContestDay() {
		
	}
	
	public boolean alreadyInContestDay() {
		
		return true;
	}
	
	public void notifyContestDay() {
		
	}
	
	public void sendScore(int score) {
		
	}
	
	public boolean alreadyShownResult() {
		
		return true;
	}
	
	public void showTodayResult() {
		
	}
	
	public void showPreviousResult() {
		
	}
	
	public void getResult() {
		
	}
	
	public void getPreviousResult() {
		
	}

	public void setContestLayer(ContestLayer contestLayer) {
		this.contestLayer = contestLayer;
	}
}
