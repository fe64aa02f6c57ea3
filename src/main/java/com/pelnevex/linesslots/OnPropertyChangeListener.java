/*
 * Callback that is handed a new value of type T.
 */
package com.pelnevex.linesslots;

public interface OnPropertyChangeListener<T> {

	void onPropertyChange(T newValue);
	
}
