/*
 * Fixed integer codes for the seven Grand symbols, used as indices into symbol-count arrays; codes
 * 5 and 6 are the wildcard stars.
 */
package com.pelnevex.linesslots.engine.Grand;

public class GrandSymbolCodes {
    public static int sevenRed = 0;
    public static int sevenBlue = 1;
    public static int sevenWhite = 2;
    public static int sevenRedStar = 3;
    public static int sevenPurpleStar = 4;
    public static int doubleStars = 5;
    public static int tripleStars = 6;
}
