/*
 * Forwards level events to the game HUD and to the popup layers passed to the constructor.
 */
package com.pelnevex.linesslots.levels;

import com.gameanalytics.android.GameAnalytics;
import com.pelnevex.linesslots.layers.ChoosePowerupLayer;
import com.pelnevex.linesslots.layers.GameHud;
import com.pelnevex.linesslots.layers.NewCatLayer;
import com.pelnevex.linesslots.layers.NewLevelLayer;
import com.pelnevex.linesslots.layers.SelectPowerupCallback;

public class DefaultLevelUI implements LevelUI {

	private GameHud hud;
	private NewCatLayer newCatLayer;
	private NewLevelLayer newLevelLayer;
	private ChoosePowerupLayer choosePowerupLayer;

	public DefaultLevelUI(GameHud hud, NewCatLayer newCatLayer, 
			NewLevelLayer newLevelLayer, ChoosePowerupLayer choosePowerupLayer) {
		this.hud = hud;
		this.newCatLayer = newCatLayer;
		this.newLevelLayer = newLevelLayer;
		this.choosePowerupLayer = choosePowerupLayer;
	}
	
	@Override
	public void promptPowerupSelection(int[] indices,
			SelectPowerupCallback runnable) {
		choosePowerupLayer.show(indices, runnable);
	}

	@Override
	public void changeToLevel(int category, int level, float progress, int rewardCredits, int jackpot, Runnable runnable) {
		hud.setRank(category, level, progress);
		// Reward and jackpot reach the layer as decimal strings; for example, 2500 becomes "2500".
		newLevelLayer.show(level, category, rewardCredits + "", jackpot + "");
		// The callback runs as soon as newLevelLayer.show returns.
		runnable.run();
	}

	@Override
	public void changeToCategory(int category, int index, float progress, Runnable runnable) {
		// Records an analytics design event for each category reached; for example, category 3
		// gives Application:Category:3.
		GameAnalytics.newDesignEvent("Application:Category:" + category);
		hud.setRank(category, index, progress);
		// Unlike changeToLevel, this hands the callback to the category layer, which decides when
		// it runs.
		newCatLayer.show(category, runnable);
	}

	@Override
	public void initialize(int category, int level, float points) {
		// Progress is set before the rank, and the rank uses the two-argument setRank without a
		// progress value.
		hud.initializeProgress(points);
		hud.setRank(category, level);
	}

	@Override
	public void deactivatePowerup() {
		hud.deactivate();
	}

	@Override
	public void updateProgressBar(float progress) {
		hud.setProgress(progress);
	}

	@Override
	public void activatePowerup(int activePowerup) {
		hud.activate(activePowerup);
	}
}
