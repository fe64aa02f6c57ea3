/*
 * Integer keys for level rewards, five per tier in the order Metal, Bronze, Silver, Gold, Diamond,
 * running from 0 to 24. The reward maps are keyed by these values. LevelManager looks a reward up
 * by the code that a category returns from getLevelReward.
 */
package com.pelnevex.linesslots.levels;

public class LevelRewardCodes {
	public static final int MetalStar1 = 0;
	public static final int MetalStar2 = 1;
	public static final int MetalStar3 = 2;
	public static final int MetalStar4 = 3;
	public static final int MetalStar5 = 4;
	
	public static final int BronzeStar1 = 5;
	public static final int BronzeStar2 = 6;
	public static final int BronzeStar3 = 7;
	public static final int BronzeStar4 = 8;
	public static final int BronzeStar5 = 9;
	
	public static final int SilverStar1 = 10;
	public static final int SilverStar2 = 11;
	public static final int SilverStar3 = 12;
	public static final int SilverStar4 = 13;
	public static final int SilverStar5 = 14;
	
	public static final int GoldStar1 = 15;
	public static final int GoldStar2 = 16;
	public static final int GoldStar3 = 17;
	public static final int GoldStar4 = 18;
	public static final int GoldStar5 = 19;
	
	public static final int DiamondStar1 = 20;
	public static final int DiamondStar2 = 21;
	public static final int DiamondStar3 = 22;
	public static final int DiamondStar4 = 23;
	public static final int DiamondStar5 = 24;
}
