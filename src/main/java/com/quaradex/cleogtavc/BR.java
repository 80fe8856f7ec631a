/*
 * Holds the data binding property id constants; only _all, value zero, exists.
 */
package com.quaradex.cleogtavc;

public class BR {
    public static final int _all = 0;
}
