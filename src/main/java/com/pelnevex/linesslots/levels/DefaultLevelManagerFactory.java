package com.pelnevex.linesslots.levels;

import com.pelnevex.linesslots.layers.ChoosePowerupLayer;
import com.pelnevex.linesslots.layers.GameHud;
import com.pelnevex.linesslots.layers.NewCatLayer;
import com.pelnevex.linesslots.layers.NewLevelLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class DefaultLevelManagerFactory extends BaseLevelManagerFactory {
	Random r = new Random();
	private NewCatLayer newCatLayer;
	private NewLevelLayer newLevelLayer;
	private ChoosePowerupLayer choosePowerupLayer;
	private GameHud hud;
	
	public DefaultLevelManagerFactory(
			GameHud hud,
			NewCatLayer newCatLayer,
			NewLevelLayer newLevelLayer,
			ChoosePowerupLayer choosePowerupLayer) {
		this.hud = hud;
		this.newCatLayer = newCatLayer;
		this.newLevelLayer = newLevelLayer;
		this.choosePowerupLayer = choosePowerupLayer;
	}
	
	@Override
	protected PointCalculator getPointCalculator() {
		return new DefaultPointCalculator();
	}

	@Override
	protected LevelUI getLevelUI() {
		return new DefaultLevelUI(hud, newCatLayer, newLevelLayer, choosePowerupLayer);
	}

	@Override
	protected CategoryGenerator getCategoryGenerator() {
		return new DefaultCategoryGenerator();
	}

	@Override
	protected HashMap<Integer, CreditReward> getLevelRewards() {
		// Keys are level numbers 0-24 across all categories, matching the reward keys in
		// DefaultCategoryGenerator.
		HashMap<Integer, CreditReward> rewards = new HashMap<Integer, CreditReward>(30);
		
		// The first level of every category (keys 0, 5, 10, 15, 20) pays nothing. The second value
		// is a jackpot amount, and it is non-zero only for gold (16-19, 10000) and diamond (21-24,
		// 50000).
		rewards.put(0, new CreditReward(0,0));
		rewards.put(1, new CreditReward(2500,0));
		rewards.put(2, new CreditReward(5000,0));
		rewards.put(3, new CreditReward(10000,0));
		rewards.put(4, new CreditReward(15000,0));
		
		rewards.put(5, new CreditReward(0,0));
		rewards.put(6, new CreditReward(30000,0));
		rewards.put(7, new CreditReward(40000,0));
		rewards.put(8, new CreditReward(50000,0));
		rewards.put(9, new CreditReward(60000,0));
		
		rewards.put(10, new CreditReward(0,0));
		rewards.put(11, new CreditReward(80000,0));
		rewards.put(12, new CreditReward(90000,0));
		rewards.put(13, new CreditReward(100000,0));
		rewards.put(14, new CreditReward(110000,0));
		
		rewards.put(15, new CreditReward(0,0));
		rewards.put(16, new CreditReward(200000,10000));
		rewards.put(17, new CreditReward(200000,10000));
		rewards.put(18, new CreditReward(200000,10000));
		rewards.put(19, new CreditReward(200000,10000));

		rewards.put(20, new CreditReward(0,0));
		rewards.put(21, new CreditReward(500000,50000));
		rewards.put(22, new CreditReward(500000,50000));
		rewards.put(23, new CreditReward(500000,50000));
		rewards.put(24, new CreditReward(500000,50000));

		return rewards;
	}

	@Override
	protected ArrayList<Powerup> getPowerups() {
		// A powerup's position in this list is its number, and add(index, ...) pins each entry to
		// its slot. Entry 0 triples credits and entry 3 multiplies them by five. The categories'
		// powerup arrays, such as {0, 1} for silver, use these numbers.
		ArrayList<Powerup> powerups = new ArrayList<Powerup>(4);
		powerups.add(0, new CreditMultiplierPowerup(3));
		powerups.add(1, new WheelOddsPowerup());
		powerups.add(2, new JackpotOddsPowerup());
		powerups.add(3, new CreditMultiplierPowerup(5));
		return powerups;
	}
}
