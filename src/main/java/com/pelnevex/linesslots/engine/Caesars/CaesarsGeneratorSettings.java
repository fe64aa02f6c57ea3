package com.pelnevex.linesslots.engine.Caesars;

import com.pelnevex.linesslots.engine.Base.BaseGeneratorSettings;

//
// Caesars (5 lines) specific probability settings of the generator
//
public class CaesarsGeneratorSettings extends BaseGeneratorSettings {

    // combination index of the fortune/diamond mix
    public int fortuneDiamond;
}
