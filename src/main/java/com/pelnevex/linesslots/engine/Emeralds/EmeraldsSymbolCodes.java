package com.pelnevex.linesslots.engine.Emeralds;

/**
 * Описывает символы EMERALDS. нумерация и названия
 * доступны в public static полях
 *
 */
public class EmeraldsSymbolCodes
{

	/**
	 * The codes index symbolCount and credits, so they must stay within 0 to symbolCount-1.
	 */
	public static	int	bar1		=	0;	// BAR
	public static	int	bar2		=	1;	//2BAR
	public static	int	bar3		=	2;	//3BAR
	public static	int	seven		=	3;	//7
	public static	int	cherry		=	4;	//ЧЕРРИ
	public static	int twoPay		=	5;	// 2 Изумруда
	public static	int fourPay		= 	6;

}
