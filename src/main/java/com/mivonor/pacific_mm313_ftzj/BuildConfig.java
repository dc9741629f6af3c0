package com.mivonor.pacific_mm313_ftzj;

/**
 * Automatically generated file. DO NOT MODIFY
 */

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
