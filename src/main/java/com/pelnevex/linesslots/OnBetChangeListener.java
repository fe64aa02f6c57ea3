/*
 * Declares no methods; implementing it only gives a class this type.
 */
package com.pelnevex.linesslots;

public interface OnBetChangeListener {

}
