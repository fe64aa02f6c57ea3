/*
 * Holds one bonus pick: the prize kind chosen and its amount.
 */
package com.pelnevex.linesslots.layers;

public class BonusResult {

    public boolean jackpot, credits, doubletime;
    public int amount;
}
