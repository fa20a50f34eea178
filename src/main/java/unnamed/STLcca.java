package unnamed;

/**
 * Stand-in for the string decoder that ApiInvoker's dispatch codes are hidden behind, missing from the tree.
 * Those strings may not be decoded here: every method decodes nothing and throws StringDecoder's hidden-string
 * exception.
 */
public final class STLcca {

    public static String STLccn(Object... encoded) {
        throw StringDecoder.hidden();
    }

    public static String STLcco(Object... encoded) {
        throw StringDecoder.hidden();
    }

    public static String STLccp(Object... encoded) {
        throw StringDecoder.hidden();
    }

    public static String STLccq(Object... encoded) {
        throw StringDecoder.hidden();
    }

    public static String STLccr(Object... encoded) {
        throw StringDecoder.hidden();
    }

    public static String STLccs(Object... encoded) {
        throw StringDecoder.hidden();
    }

    public static String STLcct(Object... encoded) {
        throw StringDecoder.hidden();
    }

    public static String STLccu(Object... encoded) {
        throw StringDecoder.hidden();
    }

    public static String STLccv(Object... encoded) {
        throw StringDecoder.hidden();
    }

    public static String STLccw(Object... encoded) {
        throw StringDecoder.hidden();
    }

    public static String STLccx(Object... encoded) {
        throw StringDecoder.hidden();
    }

    public static String STLccy(Object... encoded) {
        throw StringDecoder.hidden();
    }
}
