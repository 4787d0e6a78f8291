/*
 * Declares the single binding-variable id _all as 0, the index whose name convertBrIdToString
 * returns.
 */
package com.norbenex;

public class BR {
  public static final int _all = 0;
}
