/*
 * Supplies the standard parts for BaseLevelManagerFactory: a point calculator, a UI built on the
 * layers passed to the constructor, the five-category generator, credit rewards for each level
 * code and four powerups. Each getter builds new objects on every call, while the same layers are
 * shared by every DefaultLevelUI it creates.
 */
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
		// Keys are the LevelRewardCodes 0-24 across all categories, matching the reward keys in
		// DefaultCategoryGenerator.
		HashMap<Integer, CreditReward> rewards = new HashMap<Integer, CreditReward>(30);
		
		// The first star of each category pays nothing. The others pay credits, and gold and
		// diamond also raise jackpots. For example, GoldStar2 maps to CreditReward(200000, 10000),
		// which adds 200000 credits to the first machine's casino state and 10000 to each machine
		// that has a jackpot manager.
		rewards.put(LevelRewardCodes.MetalStar1, new CreditReward(0,0));
		rewards.put(LevelRewardCodes.MetalStar2, new CreditReward(2500,0));
		rewards.put(LevelRewardCodes.MetalStar3, new CreditReward(5000,0));
		rewards.put(LevelRewardCodes.MetalStar4, new CreditReward(10000,0));
		rewards.put(LevelRewardCodes.MetalStar5, new CreditReward(15000,0));
		
		rewards.put(LevelRewardCodes.BronzeStar1, new CreditReward(0,0));
		rewards.put(LevelRewardCodes.BronzeStar2, new CreditReward(30000,0));
		rewards.put(LevelRewardCodes.BronzeStar3, new CreditReward(40000,0));
		rewards.put(LevelRewardCodes.BronzeStar4, new CreditReward(50000,0));
		rewards.put(LevelRewardCodes.BronzeStar5, new CreditReward(60000,0));
		
		rewards.put(LevelRewardCodes.SilverStar1, new CreditReward(0,0));
		rewards.put(LevelRewardCodes.SilverStar2, new CreditReward(80000,0));
		rewards.put(LevelRewardCodes.SilverStar3, new CreditReward(90000,0));
		rewards.put(LevelRewardCodes.SilverStar4, new CreditReward(100000,0));
		rewards.put(LevelRewardCodes.SilverStar5, new CreditReward(110000,0));
		
		rewards.put(LevelRewardCodes.GoldStar1, new CreditReward(0,0));
		rewards.put(LevelRewardCodes.GoldStar2, new CreditReward(200000,10000));
		rewards.put(LevelRewardCodes.GoldStar3, new CreditReward(200000,10000));
		rewards.put(LevelRewardCodes.GoldStar4, new CreditReward(200000,10000));
		rewards.put(LevelRewardCodes.GoldStar5, new CreditReward(200000,10000));

		rewards.put(LevelRewardCodes.DiamondStar1, new CreditReward(0,0));
		rewards.put(LevelRewardCodes.DiamondStar2, new CreditReward(500000,50000));
		rewards.put(LevelRewardCodes.DiamondStar3, new CreditReward(500000,50000));
		rewards.put(LevelRewardCodes.DiamondStar4, new CreditReward(500000,50000));
		rewards.put(LevelRewardCodes.DiamondStar5, new CreditReward(500000,50000));

		return rewards;
	}

	@Override
	protected ArrayList<Powerup> getPowerups() {
		// Each powerup's list position is its PowerupCodes value, because add(index, element)
		// inserts at that index. Each code must not exceed the list size at the time of its call,
		// or add throws IndexOutOfBoundsException. An insert at a lower index shifts the later
		// entries up.
		ArrayList<Powerup> powerups = new ArrayList<Powerup>(4);
		// The two multiplier powerups differ only by factor: 3 here and 5 for creditsX5.
		powerups.add(PowerupCodes.creditsX3, new CreditMultiplierPowerup(3));
		powerups.add(PowerupCodes.wheelOdds, new WheelOddsPowerup());
		powerups.add(PowerupCodes.jackpotOdds, new JackpotOddsPowerup());
		powerups.add(PowerupCodes.creditsX5, new CreditMultiplierPowerup(5));
		return powerups;
	}
}
