/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.quarira.transkey.util;

class Placeholder {
	
}
