package com.renveren.android.ChinaFood.mi;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
