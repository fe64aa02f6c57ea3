package com.pelnevex.linesslots;

/**
 * Jackpot, bet and active lines of one machine, each with at most one change listener.
 */
public class MachineState {

	private int jackpot; // current jackpot amount

	public int getJackpot() {
		return jackpot;
	}

	/**
	 * Sets the jackpot without notifying, since no listener can be registered yet.
	 */
	public MachineState(int jackpot) {
		this.jackpot = jackpot;
	}

	public void setJackpot(int jackpot) {
		// Any int is stored as given. The listener runs after the field changes, so it reads the
		// new value.
		this.jackpot = jackpot;
		if (onJackpotChangeListener != null) {
			onJackpotChangeListener.onPropertyChange(this);
		}
	}

	private OnPropertyChangeListener<MachineState> onJackpotChangeListener;
	private OnPropertyChangeListener<MachineState> onBetChangeListener;
	private OnPropertyChangeListener<MachineState> onLinesChangeListener;
	
	

	/**
	 * Lines and bet start at 0 until set.
	 */
	private int lines; // number of active lines
	/**
	 * The current number of active lines of the machine.
	 * @return The current number of active lines.
	 */
	public int getLines() {
		return lines;
	}
	/**
	 * Sets the current number of active lines of the machine.
	 * @param lines The number of lines to activate.
	 */
	public void setLines(int lines) {
		this.lines = lines;
		if (onLinesChangeListener != null) {
			onLinesChangeListener.onPropertyChange(this);
		}
	}

	private int bet; // The current betting amount
	/**
	 * The current betting amount of the machine.
	 * @return The current betting amount of the machine.
	 */
	public int getBet() {
		return bet;
	}
	/**
	 * Sets the current betting amount of the machine.
	 * @param bet The new betting amount.
	 */
	public void setBet(int bet) {
		this.bet = bet;
		if (onBetChangeListener != null) {
			onBetChangeListener.onPropertyChange(this);
		}
	}

	/**
	 * Each setter replaces the previous listener; passing null stops notifications.
	 */
	public void setOnBetChangeListener(OnPropertyChangeListener<MachineState> onBetChangeListener) {
		this.onBetChangeListener = onBetChangeListener;
	}

	public void setOnJackpotChangeListener(OnPropertyChangeListener<MachineState> onJackpotChangeListener) {
		this.onJackpotChangeListener = onJackpotChangeListener;
	}

	public void setOnLinesChangeListener(OnPropertyChangeListener<MachineState> onLinesChangeListener) {
		this.onLinesChangeListener = onLinesChangeListener;
	}

}
