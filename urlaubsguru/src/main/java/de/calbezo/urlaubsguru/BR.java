package de.calbezo.urlaubsguru;

/**
 * Ids of the data-binding variables, sorted by name as the data-binding compiler numbers them.
 */
public class BR {
  public static final int _all = 0;

  public static final int deal = 1;

  public static final int viewmodel = 2;
}
