/*
 * Integer constants for screens, with NONE as -1; FILTER_MAIN is 8 though declared after 9 and 10,
 * and no constant uses 6 or 7.
 */
package com.fensalix.app.utils;

public class FensalixFragment {

  public static final int FEED = 0;
  public static final int CHAT = 1;
  public static final int OBLETIX = 2;
  public static final int PROFILE = 3;
  public static final int MORE = 4;
  public static final int PROFILE_OUTFIT_LIST = 5;
  public static final int NONE = -1;
  public static final int FILTER_LIST = 9;
  public static final int FILTER_COLOR = 10;
  public static final int FILTER_MAIN = 8;
  public static final int WELCOME = 11;
}
