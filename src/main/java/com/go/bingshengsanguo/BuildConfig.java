package com.go.bingshengsanguo;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
