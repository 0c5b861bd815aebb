/*
 * Declares the only data-binding variable id, _all, as 0.
 */
package com.belritix;

public class BR {
  public static final int _all = 0;
}
