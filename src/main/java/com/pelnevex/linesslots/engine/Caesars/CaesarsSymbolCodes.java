/*
 * Integer codes for the Caesars symbols, used as array indexes in the count, weight and credit
 * tables.
 */
package com.pelnevex.linesslots.engine.Caesars;

public class CaesarsSymbolCodes {

    // code of the symbols

    public static int seven=0;
    public static int bar1=1;
    public static int bar2=2;
    public static int bar3=3;
    public static int diamond=4;
    public static int fortune=5;
    public static int spin=6;
}
