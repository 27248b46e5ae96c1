/*
 * Int constants for the two page directions: UP is 0, DOWN is 1.
 */
package com.seldalin.util;

public class PageDirection {
    public static final int UP = 0;
    public static final int DOWN = 1;
}
