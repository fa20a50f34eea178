/*
 * Offers many static String methods that each take any number of arguments of any type, read none
 * of them and throw the UnsupportedOperationException built by hidden(). No call ever returns a
 * string, so a caller fails at the first of these methods it reaches. hidden() is package-private,
 * so other classes in this package can throw the same exception with the same message.
 */
package unnamed;

/**
 * Stand-in for the string decoder of the app shell, which is missing from the tree. Its callers pass encoded
 * literals (ints and bytes) that hide the app's own strings: dispatch codes, argument slots, array sizes, names.
 * Those strings may not be decoded here, so every method decodes nothing and throws {@link #hidden()}.
 */
public final class StringDecoder {

    // Thrown by every decoder stand-in (also TextResolver and STLcca) in place of the hidden string.
    static UnsupportedOperationException hidden() {
        // A fresh exception is built on each call, and its stack trace is filled in here. The
        // frames below hidden() therefore name the method that was called and its caller, and no
        // state is shared between throws.
        return new UnsupportedOperationException("hidden string: its decoder is not part of this build");
    }

    public static String decode(Object... encoded) {
        // hidden() returns the exception rather than throwing it, so each method writes throw
        // hidden(). The compiler then sees that the method cannot complete normally and needs no
        // return statement.
        throw hidden();
    }

    /**
     * The arguments are never read, so a null array, an empty one or any mix of values all end the
     * same way: the call throws before looking at them.
     */
    public static String decodeBytesFourInts(Object... encoded) {
        throw hidden();
    }

    public static String decodeBytesIntInt(Object... encoded) {
        throw hidden();
    }

    public static String decodeBytesIntIntInt(Object... encoded) {
        throw hidden();
    }

    public static String decodeBytesIntIntIntInt(Object... encoded) {
        throw hidden();
    }

    public static String decodeBytesThreeInts(Object... encoded) {
        throw hidden();
    }

    public static String decodeBytesTwoInts(Object... encoded) {
        throw hidden();
    }

    /**
     * Same body as every method here; the differing names change nothing at run time, because no
     * argument is inspected.
     */
    public static String decodeDataFourKeys(Object... encoded) {
        throw hidden();
    }

    public static String decodeDataThreeKeys(Object... encoded) {
        throw hidden();
    }

    public static String decodeDataTwoKeys(Object... encoded) {
        throw hidden();
    }

    public static String decodeFourIntsBytes(Object... encoded) {
        throw hidden();
    }

    public static String decodeFourKeysData(Object... encoded) {
        throw hidden();
    }

    public static String decodeIntBytesInt(Object... encoded) {
        throw hidden();
    }

    public static String decodeIntBytesIntInt(Object... encoded) {
        throw hidden();
    }

    public static String decodeIntBytesIntIntInt(Object... encoded) {
        throw hidden();
    }

    public static String decodeIntBytesThreeInts(Object... encoded) {
        throw hidden();
    }

    public static String decodeIntBytesTwoInts(Object... encoded) {
        throw hidden();
    }

    public static String decodeIntIntBytes(Object... encoded) {
        throw hidden();
    }

    public static String decodeIntIntBytesInt(Object... encoded) {
        throw hidden();
    }

    public static String decodeIntIntBytesIntInt(Object... encoded) {
        throw hidden();
    }

    public static String decodeIntIntIntBytes(Object... encoded) {
        throw hidden();
    }

    public static String decodeIntIntIntBytesInt(Object... encoded) {
        throw hidden();
    }

    public static String decodeIntIntIntIntBytes(Object... encoded) {
        throw hidden();
    }

    public static String decodeKeyDataKey(Object... encoded) {
        throw hidden();
    }

    public static String decodeKeyDataThreeKeys(Object... encoded) {
        throw hidden();
    }

    public static String decodeKeyDataTwoKeys(Object... encoded) {
        throw hidden();
    }

    public static String decodeThreeIntsBytes(Object... encoded) {
        throw hidden();
    }

    public static String decodeThreeIntsBytesInt(Object... encoded) {
        throw hidden();
    }

    public static String decodeThreeKeysData(Object... encoded) {
        throw hidden();
    }

    public static String decodeThreeKeysDataKey(Object... encoded) {
        throw hidden();
    }

    public static String decodeTwoIntsBytes(Object... encoded) {
        throw hidden();
    }

    public static String decodeTwoIntsBytesInt(Object... encoded) {
        throw hidden();
    }

    public static String decodeTwoIntsBytesTwoInts(Object... encoded) {
        throw hidden();
    }

    public static String decodeTwoKeysData(Object... encoded) {
        throw hidden();
    }

    public static String decodeTwoKeysDataKey(Object... encoded) {
        throw hidden();
    }

    public static String decodeTwoKeysDataTwoKeys(Object... encoded) {
        throw hidden();
    }

    /**
     * Despite its name it runs no cipher: like the methods above, it throws at once.
     */
    public static String decrypt(Object... encoded) {
        throw hidden();
    }

    public static String deobfuscate(Object... encoded) {
        throw hidden();
    }

    public static String expand(Object... encoded) {
        throw hidden();
    }

    public static String restore(Object... encoded) {
        throw hidden();
    }

    public static String reveal(Object... encoded) {
        throw hidden();
    }

    public static String unmask(Object... encoded) {
        throw hidden();
    }

    public static String unscramble(Object... encoded) {
        throw hidden();
    }

    /**
     * A method added here should keep the same throw hidden() body, so that no call yields a
     * string.
     */
    public static String unwrap(Object... encoded) {
        throw hidden();
    }
}
