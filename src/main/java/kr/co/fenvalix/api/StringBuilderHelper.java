/*
 * Creates a StringBuilder already holding the given string; a null argument appends the text
 * "null".
 */
package kr.co.fenvalix.api;

public final class StringBuilderHelper {

    public static StringBuilder newStringBuilder(final String str) {
        return new StringBuilder().append(str);
    }
}
