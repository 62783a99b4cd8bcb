/*
 * Fixed variable ids; zero is reserved for _all and the named variables run from 1 to 4.
 */
package ua.eldeno.client;

/**
 * Ids of the data-binding variables, in alphabetical order as the bindings use them.
 */
public class BR {
  public static final int _all = 0;

  public static final int cost = 1;

  public static final int driver = 2;

  public static final int paymentInfo = 3;

  public static final int route = 4;
}
