package com.pelnevex.linesslots.graphics;

import com.pelnevex.linesslots.MachineState;

public class JackpotManager {

	public Point position;
	public JackpotGraphics graphics;
	public JackpotDisplay display;
	public int speed = 10;
	public int value;
	int cumulTime = 0;
	private int initialValue;
	private MachineState machineState;
	
	/**
	 * @param initialJackpotValue The initial jackpot value in dollars
	 */
	public JackpotManager(Point position,int commaW,int dotW, int numberW,String jackpotPrefix, int initialJackpotValue) {
		this.position = position;
		this.graphics = new JackpotGraphics(jackpotPrefix);
		this.display = new JackpotDisplay(position,graphics,commaW,dotW,numberW);
		this.initialValue = initialJackpotValue;
	}
	
	public void showNumber(int n){
		value = n;
		display.showNumber(n);
	}
	
	/**
	 * Does nothing until initialize has been called. value is in cents and rises by one cent each
	 * time more than 125 ms has built up, which is about 8 cents a second.
	 */
	public void update(float pSecondsElapsed) {
		if (machineState != null) {
			// The compound assignment truncates to int, so a 0.0167 s frame adds 16.
			cumulTime += pSecondsElapsed * 1000;
			
			if (cumulTime > 125) {
				value++;
				showNumber(value);
				cumulTime = 0;
				// The machine state keeps whole dollars, so the cents are dropped, for example
				// 12345 becomes 123.
				machineState.setJackpot(value / 100);
			}
		}

	}

	public void initialize(MachineState machineState) {
		value = machineState.getJackpot() * 100;	// Machine state is in terms of dollars
		this.machineState = machineState;
	}
	
	public void reset() {
		// The display is not redrawn here, so it shows the old number until the next tick of
		// update.
		value = initialValue * 100; // Initial value is in dollars hence, we convert to cents
	}

	public void increaseJackpot(int amount) {
		// Input amount is in dollars
		value += amount * 100; // Convert to cents
	}
}
