/*
 * Holds two log tags built from StringDecoder values and four report methods whose bodies do
 * nothing, plus a private helper that labels the calling stack frame. callerTag picks a frame from
 * a fresh exception's stack trace, keeps the class name after its last separator and appends the
 * frame's line number. If that fails, it passes the exception message to LogWriter.logDebug, whose
 * body only returns 0, and returns a fallback string. Any throwable escaping callerTag leaves
 * through rethrow unchanged.
 */
package unnamed;

public class DebugLog {
    public static final String logTag = StringDecoder.restore(198431979, -354169554, 1801371579, 1594357314, new byte[] {}, false);

    public static final String secondaryLogTag = StringDecoder.unscramble(1168142824, 1654484711, -979095031, new byte[] {}, false);

    public static void reportInfo(String content) {
        // do nothing
    }

    public static void reportWarn(String content) {
        // do nothing
    }

    public static void reportError(String content) {
        // do nothing
    }

    // Builds "SimpleClassName<separator>line" for the calling frame.
    private static String callerTag() {
        try {
            int argCount = 1;
            try {
                // Frame 0 is callerTag itself and frame 1 its direct caller, so the index (3 when
                // the parsed number exceeds 3, else 2) skips past both.
                StackTraceElement caller = new Exception().getStackTrace()[Integer.parseInt(StringDecoder.restore(1631676418, -303462282, 707754559, -295936169, new byte[] {}, false)) > 3 ? 3 : 2];
                String tag = caller.getClassName();
                int indexOfDot = tag.lastIndexOf(StringDecoder.deobfuscate(266693906, 149148209, new byte[] {-18}, 53026996, false));
                // With a positive parsed number the start is one past the separator, dropping it;
                // if lastIndexOf finds none it returns -1, so the start is 0 and the whole name is
                // kept.
                tag = tag.substring(indexOfDot + (Integer.parseInt(StringDecoder.decode(new byte[] {-7}, 1099148678, 2126679715, -210847852, -683889543, false)) > 0 ? 1 : 0), tag.length()) + StringDecoder.unwrap(new byte[] {30}, 385631817, -1810504754, -86867599, false) + caller.getLineNumber();
                return tag;
            } catch (NullPointerException e) {
                // The argument array passed to the dispatcher has length 0 or argCount, chosen by
                // the parsed number.
                LogWriter.logDebug(logTag, (String) CallDispatcher.invokeByCode(e, CallDispatcher.THROWABLE_MESSAGE,
                        new Object[Integer.parseInt(StringDecoder.restore(-2106785327, -103291276, 1113920792, 710295766, new byte[] {}, false)) <= 1 ? 0 : argCount]));
                return StringDecoder.deobfuscate(897385758, -991322222, new byte[0], 1297467046, false);
            } catch (Exception e) {
                LogWriter.logDebug(logTag, (String) CallDispatcher2.invokeSdkCall(e, CallDispatcher2.EXCEPTION_MESSAGE,
                        new Object[Integer.parseInt(StringDecoder.restore(-2106785327, -103291276, 1113920792, 710295766, new byte[] {}, false)) <= 1 ? 0 : argCount]));
                return StringDecoder.deobfuscate(897385758, -991322222, new byte[0], 1297467046, false);
            }
        } catch (Throwable thrown) {
            // Lets a checked throwable propagate without a throws clause.
            throw rethrow(thrown);
        }
    }

    public static void reportDebug(String content) {
        // do nothing
    }

    /**
     * T erases to Throwable, so the cast is unchecked and the throw compiles; the RuntimeException
     * return type is never produced and only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
