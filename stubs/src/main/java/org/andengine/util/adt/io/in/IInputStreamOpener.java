// Stand-in for AndEngine's IInputStreamOpener, written for this project.
package org.andengine.util.adt.io.in;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a fresh stream each time it is called; the caller closes it.
 */
public interface IInputStreamOpener {
	InputStream open() throws IOException;
}
