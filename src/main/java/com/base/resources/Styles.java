/*
 * Integer resource ids for three styles.
 */
package com.base.resources;

/**
 * Style declarations.
 */
public final class Styles {

    public static final int AppBaseTheme = 0x7f060000;
    public static final int AppTheme = 0x7f060001;
    public static final int myBackgroundStyle = 0x7f060002;
  }
