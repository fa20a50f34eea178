/*
 * Defines one key kind, PATTERN, which carries the integer code 1 and a matching description
 * string.
 */
package com.quarira.transkey.util;

public enum KeyType {
    PATTERN(1, "PATTERN");

    final int value;
    private final String description;

    KeyType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public int getValue() {
        return this.value;
    }

    public String getDescription() {
        return this.description;
    }

}
