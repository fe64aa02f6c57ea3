/*
 * Callback that receives a single int result from whoever holds it.
 */
package com.pelnevex.linesslots.layers;

public interface IRankResult {
   void getResult(int result);
}
