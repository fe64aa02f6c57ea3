package com.pelnevex.linesslots.graphics;

public class JackpotDisplay {
	
	public Point position;
	public JackpotPosition jackpotPositioner;
	public JackpotGraphics jackpotGraphics;	
	int currentNumber = -1;
	
	public JackpotDisplay(Point position, JackpotGraphics jackpotGraphics, int commaW,int dotW, int numberW) {
		this.position = position;
		this.jackpotGraphics = jackpotGraphics;
		this.jackpotPositioner = new JackpotPosition(position, jackpotGraphics,commaW,dotW,numberW);
	}
	
	public void showNumber(int jackpot) {
				
		// Skips all sprite work when the value has not changed.
		if (currentNumber != jackpot) {
			
			// Find the number of digits
			int numberOfDigits = String.valueOf(jackpot).length();
			// The last two digits are cents, so commas are counted among the remaining digits. For
			// example, 12345678 ($123,456.78) gives 6/3 - 1 = 1 comma, and 12345 gives 1 - 1 = 0.
			int numberOfCommas = ((numberOfDigits - 2) / 3) - ((numberOfDigits-2)%3 == 0 ? 1 : 0);
			
			currentNumber = jackpot; // Save the new current number, and update sprite positions
			int i, j;
			// This runs before the hiding loops below. Any comma it shows is hidden again, then
			// only the first numberOfCommas are shown.
			jackpotPositioner.setPositions(jackpot);
			
			for (i = 0; i < jackpotGraphics.numbers.length; i++) { // Hide currently displayed
				for (j = 0; j < jackpotGraphics.numbers[i].length; j++) {
					jackpotGraphics.numbers[i][j].setVisible(false);
				}
			}
			
			for (j = 0; j < jackpotGraphics.commas.length; j++) { // Hide all commas
				jackpotGraphics.commas[j].setVisible(false);
			}

			// Show only the number of digits that are requested
			for (i = 0; i < numberOfDigits; i++) {
				// Place i counts from the right, so row i of numbers is the sprite set for that
				// place.
				jackpotGraphics.numbers[i][getDigit(jackpot, i)].setVisible(true);
			}
			
			// Show only the number of commas that are requested
			for (j = 0; j < numberOfCommas; j++) {
				jackpotGraphics.commas[j].setVisible(true);
			}
			
		}
	}
	
	/**
	 * For example, getDigit(12345, 2) is 123 % 10 = 3.
	 */
	public int getDigit(int number, int digit) {
		return (number / (int) Math.pow(10, digit)) % 10;
	}
}
