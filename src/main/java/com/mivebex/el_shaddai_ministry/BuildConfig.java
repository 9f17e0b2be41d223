package com.mivebex.el_shaddai_ministry;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
