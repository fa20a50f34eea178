/*
 * Gives callers Android-style logging entry points for info, debug, warn, error and verbose, each
 * with and without a Throwable, plus priority, exception and failure variants. Arguments are
 * ignored, so calls such as those in DebugLog produce no output.
 */
package unnamed;

/**
 * Logging stubs; every method is a no-op that returns 0.
 */
public final class LogWriter
{

	public static int logInfo(String tag, String message)
	{
		return 0;
	}

	public static int logInfo(String tag, String message, Throwable tr)
	{
		return 0;
	}

	public static int logDebug(String tag, String message)
	{
		return 0;
	}

	public static int logDebug(String tag, String message, Throwable tr)
	{
		return 0;
	}

	public static int logWarn(String tag, String message)
	{
		return 0;
	}

	public static int logWarn(String tag, String message, Throwable tr)
	{
		return 0;
	}

	public static int logError(String tag, String message)
	{
		return 0;
	}

	public static int logError(String tag, String message, Throwable tr)
	{
		return 0;
	}

	public static int logVerbose(String tag, String message)
	{
		return 0;
	}

	public static int logVerbose(String tag, String message, Throwable tr)
	{
		return 0;
	}

	/**
	 * priority is accepted but never inspected.
	 */
	public static int log(int priority, String tag, String message)
	{
		return 0;
	}

	public static int logException(String tag, Throwable throwable)
	{
		return 0;
	}  

	public static int logFailure(String tag, String message, Throwable throwable)
	{
		return 0;
	}
}
