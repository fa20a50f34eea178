/*
 * Stand-in for the Stealien SimpleAuth library (app protection), which can't be had: High1ResortApplication only
 * declares a field of this type and uses none of its members, so it has none.
 */
package com.stealien.simpleauth;

public class SimpleAuthReal {
}
