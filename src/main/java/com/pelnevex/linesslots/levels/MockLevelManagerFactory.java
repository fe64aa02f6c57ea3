/*
 * Supplies the parts that BaseLevelManagerFactory uses to assemble a LevelManager. The starting
 * points, category and level only feed MockPointCalculator, which hands out points so that each
 * level is done in two spins. The UI, categories, reward table and powerup list are the normal
 * pieces that the game screens use.
 */
package com.pelnevex.linesslots.levels;

import com.pelnevex.linesslots.layers.ChoosePowerupLayer;
import com.pelnevex.linesslots.layers.GameHud;
import com.pelnevex.linesslots.layers.NewCatLayer;
import com.pelnevex.linesslots.layers.NewLevelLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class MockLevelManagerFactory extends BaseLevelManagerFactory{
	Random random = new Random();
	private GameHud hud;
	
	private NewCatLayer newCatLayer;
	private NewLevelLayer newLevelLayer;
	private ChoosePowerupLayer choosePowerupLayer;
	private int points;
	private int level;
	private int category;
	
	/**
	 * Creates instances of LevelManager with mock point calculation 
	 * @param initialPoints points to start from
	 * @param initialCategory category to start from
	 * @param initialLevel level to start from
	 */
	public MockLevelManagerFactory(GameHud hud, NewCatLayer newCatLayer,
			NewLevelLayer newLevelLayer, ChoosePowerupLayer choosePowerupLayer, 
			int initialPoints, int initialCategory, int initialLevel) {
		this.hud = hud;
		this.newCatLayer = newCatLayer;
		this.newLevelLayer = newLevelLayer;
		this.choosePowerupLayer = choosePowerupLayer;
		points = initialPoints;
		level = initialLevel;
		category = initialCategory;
	}

	@Override
	protected PointCalculator getPointCalculator() {
		// Given the same start values as the manager, so its own copy of the progress stays in
		// step with the manager's.
		return new MockPointCalculator(points, category, level);
	}

	@Override
	protected LevelUI getLevelUI() {
		return new DefaultLevelUI(hud, newCatLayer, newLevelLayer,
				choosePowerupLayer);
	}

	@Override
	protected CategoryGenerator getCategoryGenerator() {
		return new DefaultCategoryGenerator();
	}

	@Override
	protected HashMap<Integer, CreditReward> getLevelRewards() {
		// Keyed by LevelRewardCodes. The first star of each tier gives nothing, and the fifth Gold
		// and Diamond stars give jackpot instead of credits.
		HashMap<Integer, CreditReward> levelRewards = new HashMap<Integer, CreditReward>(30);
		levelRewards.put(LevelRewardCodes.MetalStar1, new CreditReward(0,0));
		levelRewards.put(LevelRewardCodes.MetalStar2, new CreditReward(2500,0));
		levelRewards.put(LevelRewardCodes.MetalStar3, new CreditReward(5000, 0));
		levelRewards.put(LevelRewardCodes.MetalStar4, new CreditReward(10000,0));
		levelRewards.put(LevelRewardCodes.MetalStar5, new CreditReward(15000,0));
		levelRewards.put(LevelRewardCodes.BronzeStar1, new CreditReward(0,0));
		levelRewards.put(LevelRewardCodes.BronzeStar2, new CreditReward(30000,0));
		levelRewards.put(LevelRewardCodes.BronzeStar3, new CreditReward(40000,0));
		levelRewards.put(LevelRewardCodes.BronzeStar4, new CreditReward(50000,0));
		levelRewards.put(LevelRewardCodes.BronzeStar5, new CreditReward(60000,0));
		levelRewards.put(LevelRewardCodes.SilverStar1, new CreditReward(0,0));
		levelRewards.put(LevelRewardCodes.SilverStar2, new CreditReward(80000,0));
		levelRewards.put(LevelRewardCodes.SilverStar3, new CreditReward(90000,0));
		levelRewards.put(LevelRewardCodes.SilverStar4, new CreditReward(100000,0));
		levelRewards.put(LevelRewardCodes.SilverStar5, new CreditReward(110000,0));
		levelRewards.put(LevelRewardCodes.GoldStar1, new CreditReward(0,0));
		levelRewards.put(LevelRewardCodes.GoldStar2, new CreditReward(1260000,0));
		levelRewards.put(LevelRewardCodes.GoldStar3, new CreditReward(1570000,0));
		levelRewards.put(LevelRewardCodes.GoldStar4, new CreditReward(1880000,0));
		levelRewards.put(LevelRewardCodes.GoldStar5, new CreditReward(0,35000));
		levelRewards.put(LevelRewardCodes.DiamondStar1, new CreditReward(0,0));
		levelRewards.put(LevelRewardCodes.DiamondStar2, new CreditReward(3000000,0));
		levelRewards.put(LevelRewardCodes.DiamondStar3, new CreditReward(3500000,0));
		levelRewards.put(LevelRewardCodes.DiamondStar4, new CreditReward(4000000,0));
		levelRewards.put(LevelRewardCodes.DiamondStar5, new CreditReward(0,45000));
		return levelRewards;
	}

	@Override
	protected ArrayList<Powerup> getPowerups() {
		// Insertion by index only works in this order, because each index must equal the list's
		// current size, or add throws IndexOutOfBoundsException. The positions must match
		// PowerupCodes, since LevelManager fetches powerups by those indices.
		ArrayList<Powerup> powerups = new ArrayList<Powerup>(4);
		powerups.add(PowerupCodes.creditsX3, new CreditMultiplierPowerup(3));
		powerups.add(PowerupCodes.wheelOdds, new WheelOddsPowerup());
		powerups.add(PowerupCodes.jackpotOdds, new JackpotOddsPowerup());
		powerups.add(PowerupCodes.creditsX5, new CreditMultiplierPowerup(5));
		return powerups;
	}
}
