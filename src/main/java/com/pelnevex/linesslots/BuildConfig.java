package com.pelnevex.linesslots;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
