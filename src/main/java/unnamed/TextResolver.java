package unnamed;

/**
 * Stand-in for the string decoder of High1ResortApplication, missing from the tree. Its callers pass encoded
 * literals that hide the app's own strings (array sizes, argument slots, the telemetry service key, preference
 * keys). Those strings may not be decoded here: decode() decodes nothing and throws StringDecoder's
 * hidden-string exception.
 */
public final class TextResolver {

    public static String decode(Object... encoded) {
        throw StringDecoder.hidden();
    }
}
