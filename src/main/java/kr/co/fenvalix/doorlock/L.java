/*
 * Sends messages to Android's Log under a per-channel tag and appends them to a text file, with
 * each output gated by its own channel set. The one-argument shortcuts use channel U, and the
 * exception overloads fold the stack trace into the message. File output also needs setLogFilePath
 * with a non-null directory. Each write opens the file in append mode, adds one "timestamp
 * [channel] - message" line and closes it.
 */
package kr.co.fenvalix.doorlock;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumSet;
import java.util.Locale;

import kr.co.fenvalix.api.StringBuilderHelper;

public class L
{
	/**
	 * Channels are enabled separately for console and file output, and only B can go to date-named
	 * files.
	 */
	public enum V { S, B, U, T }
	private static final String TAG = "DOORLOCK ";
	
	public static void d(      String msg       ) { L.d(V.U, msg);     }
	public static void e(      String msg       ) { L.e(V.U, msg);     }
	public static void i(      String msg       ) { L.i(V.U, msg);     }
	public static void v(      String msg       ) { L.v(V.U, msg);     }
	public static void w(      String msg       ) { L.w(V.U, msg);     }
	
	/**
	 * The tag is TAG plus the channel name, e.g. "DOORLOCK U". The file write is tried either way,
	 * because it checks FileLevel itself.
	 */
	public static void d(V channel, String msg)
		{ if (LogLevel.contains(channel)) Log.d(StringBuilderHelper.newStringBuilder(TAG).append(channel.name()).
		toString(), msg); writeToFile(channel, msg); }
	
	public static void e(V channel, String msg)
		{ if (LogLevel.contains(channel)) Log.e(StringBuilderHelper.newStringBuilder(TAG).append(channel.name()).
		toString(), msg); writeToFile(channel, msg); }
	
	public static void i(V channel, String msg)
		{ if (LogLevel.contains(channel)) Log.i(StringBuilderHelper.newStringBuilder(TAG).append(channel.name()).
		toString(), msg); writeToFile(channel, msg); }
	
	public static void v(V channel, String msg)
		{ if (LogLevel.contains(channel)) Log.v(StringBuilderHelper.newStringBuilder(TAG).append(channel.name()).
		toString(), msg); writeToFile(channel, msg); }
	
	public static void w(V channel, String msg)
		{ if (LogLevel.contains(channel)) Log.w(StringBuilderHelper.newStringBuilder(TAG).append(channel.name()).
		toString(), msg); writeToFile(channel, msg); }
	
	public static void setFileLog(EnumSet<V> channels) { FileLevel = channels; }
	public static void setLog(EnumSet<V> channels)
		{ LogLevel = channels; }
	
	/**
	 * Unlike the EnumSet setters, this switches console and file output together for every
	 * channel.
	 */
	public static void setLog(boolean enable)
		{ if (enable) { LogLevel = EnumSet.allOf(V.class); FileLevel =
		EnumSet.allOf(V.class); } else { LogLevel = EnumSet.noneOf(V.class); FileLevel =
		EnumSet.noneOf(V.class); } }
	
	/**
	 * In dateMode the directory gets a trailing slash and the name gets ".txt", e.g. "/logs" and
	 * "door" give "/logs/" and "door.txt". Otherwise the path is the whole "/logs/door.txt" and
	 * the name stays null. A null directory turns file writing off.
	 */
	public static void setLogFilePath(File logFilePath, String logFileName, boolean dateMode)
	{
		if (logFilePath == null) { sLogFilePath = null; sLogFileName = null; } else
		{
			if (dateMode) { sLogFilePath = logFilePath.getAbsolutePath() + "/"; sLogFileName = logFileName + ".txt"; }
			else { sLogFilePath = logFilePath.getAbsolutePath() + "/" + logFileName + ".txt";
			sLogFileName = null; }
		}
	}
	
	public static void e(String msg, Exception e)
		{ e(V.U, msg, e); }
	
	/**
	 * The trace follows msg with no separator, so it is logged as a single error entry.
	 */
	public static void e(V channel, String msg, Exception e)
	{
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		e(channel, msg + sw.toString());
	}
	
	public static void e(String msg, Throwable e)
		{ e(V.U, msg, e); }
	
	public static void e(V channel, String msg, Throwable e)
	{
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
	    e(channel, msg + sw.toString());
	}
	
	// Channel B is appended to a per-day file, all others to the plain log file
	private static void writeToFile(V channel, String msg) { if ((FileLevel.contains(channel)) &&
	                                (sLogFilePath != null))
		{ FileOutputStream fos = null; try { Date date = new Date(System.currentTimeMillis()); String data =
		                              String.format(Locale.US, "%s [%s] - %s\r\n", new
		                              SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z", Locale.US).format(date),
		                              channel.name(), msg); fos = new FileOutputStream((channel == V.B) ?
		                              getLogFilePath(date) : getLogFilePath(null), true); fos.write(data.getBytes()); }
		                              catch(IOException e) { e.printStackTrace(); } finally
		{ if (fos != null) try { fos.close(); } catch (IOException e) { e.printStackTrace(); } } } }
	
	/**
	 * The "yyyy-MM-dd " prefix is used only in dateMode. With no date it returns directory plus
	 * name, and outside dateMode it returns the fixed full path whatever the date.
	 */
	public static String getLogFilePath(Date date)
		{ if ((sLogFileName != null) && (date != null))
	{
		String datePrefix = new SimpleDateFormat("yyyy-MM-dd ", Locale.US).format(date);
		return sLogFilePath + datePrefix + sLogFileName;
	}
	
	return sLogFilePath + (sLogFileName == null ? "" : sLogFileName); }
	/**
	 * Both start empty, so nothing is logged until a setter enables channels.
	 */
	private static EnumSet<V> LogLevel = EnumSet.noneOf(V.class);
	private static EnumSet<V> FileLevel = EnumSet.noneOf(V.class);
	
	private static String sLogFileName;
	private static String sLogFilePath;
}
