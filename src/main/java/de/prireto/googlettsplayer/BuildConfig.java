package de.prireto.googlettsplayer;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
