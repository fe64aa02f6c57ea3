/*
 * Adds the combination indices that GrandGenerator routes to its dedicated star-combination
 * builders.
 */
package com.pelnevex.linesslots.engine.Grand;

import com.pelnevex.linesslots.engine.Base.BaseGeneratorSettings;

public class GrandGeneratorSettings extends BaseGeneratorSettings {
    public int starsMixed3;
    public int starsMixed2;
    public int doubleStars2;
    public int tripleStars2;
}
