package com.pelnevex.linesslots.graphics;

public class JackpotPosition {
	
	private Point position;
	private JackpotGraphics jackpotGraphics;
	private int commaW;
	private int dotW;
	private int numberW;

	public JackpotPosition(Point position, JackpotGraphics jackpotGraphics, int commaW, int dotW, int numberW) {
		this.position = position;
		this.jackpotGraphics = jackpotGraphics;
		this.commaW = commaW;
		this.dotW = dotW;
		this.numberW = numberW;
	}
	
	/**
	 * This method sets the position of all sprites which form part of the jackpot.
	 * They are all set relative to the jackpot's position.
	 * 
	 * @param number The jackpot number
	 */
	public void setPositions(int number) {
		int digits = String.valueOf(number).length();
		int numberOfCommas = ((digits - 2) / 3) - ((digits - 2) % 3 == 0 ? 1 : 0);
		
		int commaCounter = 0;
		// Places 0 and 1 (cents) sit right of the dot. Places from 2 up are shifted by dotW and by
		// half a comma width per comma passed. For example, with numberW 20 and dotW 10, place 2
		// goes at x - 50.
		for (int i = 0; i < jackpotGraphics.numbers.length; i++) {
			for (int j = 0; j < jackpotGraphics.numbers[i].length; j++) {
				if (i > 1) { // If number is a jackpot digit
					jackpotGraphics.numbers[i][j].setPosition(position.x - (numberW * i) - dotW - (commaCounter * (commaW / 2f)), position.y);
				} else {
					jackpotGraphics.numbers[i][j].setPosition(position.x - (numberW*i), position.y);
				}
			}
			
			// Puts a comma left of places 4, 7, 10 and 13, unless that place holds the leading
			// digit. For example, 7 digits puts a comma between places 4 and 5.
			if ((i-1)%3 == 0 && i != digits-1 && i != 1) { // Show commas in the correct place
				jackpotGraphics.commas[commaCounter].setVisible(true);
				jackpotGraphics.commas[commaCounter].setPosition(position.x - (numberW*i) - dotW - ((commaCounter+1)*commaW) , position.y);
				commaCounter++;
			}
		}
		
		// Position the dollar sign and point
		jackpotGraphics.dollar.setPosition(position.x - (numberW * digits) - dotW - ((numberOfCommas + 1) * (commaW*2/3)), position.y);
		// Puts the dot two digit widths left of position, between the cents and the dollars.
		jackpotGraphics.dot.setPosition(position.x - (numberW*2) , position.y);
	}
	
}
