/*
 * Pairs a 1-based winning line number with the per-reel flags of the symbols to highlight.
 */
package com.pelnevex.linesslots.engine;

public class WinningLine {

    // line index [1-5]
    public int index;

    // symbols to highlight
    public boolean[] symbols;

    public WinningLine(int index, boolean[] symbols) {
        this.index = index;
        this.symbols = symbols;
    }
}
