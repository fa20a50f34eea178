/*
 * Declares a public class with no fields, methods or behavior.
 */
package com.google.zxing;

public class MyCore {
}
