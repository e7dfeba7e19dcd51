package com.ixdatec.imagenesdedesamor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
