package com.dralenix.holoroster;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
