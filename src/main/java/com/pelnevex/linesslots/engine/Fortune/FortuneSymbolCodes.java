package com.pelnevex.linesslots.engine.Fortune;

/**
 * Описывает символы FORTUNE. нумерация и названия
 * доступны в public static полях
 *
 */
public class FortuneSymbolCodes
{

	/**
	 * The codes index symbolCount and credits, so they must stay within 0 to symbolCount-1.
	 */
	public static	int	diamond	=	0;
	public static	int	seven	=	1;
	public static	int	bar1	=	2;	// BAR
	public static	int	bar2	=	3;	//2BAR
	public static	int	bar3	=	4;	//3BAR
	public static	int	cherry	=	5;	//ЧЕРРИ
	public static	int spin	=	6;	// SPIN
	public static	int fortune	=	7;	// FORTUNE

}
