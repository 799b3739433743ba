/*
 * Declares the data-binding variable id table, holding only the catch-all id 0 named _all.
 */
package com.gartevia.reddit;

public class BR {
  public static final int _all = 0;
}
