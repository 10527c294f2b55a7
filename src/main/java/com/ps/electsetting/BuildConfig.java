package com.ps.electsetting;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
