/*
 * Single-method callback interface that takes no arguments and returns nothing.
 */
package com.pelnevex.linesslots;

public interface Action {
    void execute();
}
