/*
 * Wraps android.util.Log behind the global enabled switch, so each debug, info, warn and error
 * call, tagged or not, reaches printLog only while enabled is true, under the default tag when
 * none is given. The Format variants treat their first argument as a pattern when it contains '%'
 * and log the formatted text under the default tag; otherwise they use it as the tag and the first
 * extra argument as the message. printLog writes a long message in fixed-size chunks and then
 * writes the stack trace of any throwable, rendered by stackTraceOf, at the same level.
 */
package com.umeng.grhty.xcvcx.grhty;

import android.text.TextUtils;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Formatter;

public class AgentLog {
	private static String TAG = "MobclickAgent";
	/**
	 * Off by default; while false every level method, including logThrowable and the Format
	 * variants' error path, returns without writing.
	 */
	public static boolean enabled = false;
	/**
	 * Chunk size in characters that printLog uses when splitting a message.
	 */
	private static int MAX_LOG_LENGTH = 2000;

	public static void debug(String msg) {
		debugTagged(TAG, msg, null);
	}

	public static void debugTagged(String tag, String msg, Throwable t) {
		if (enabled) {
			printLog(2, tag, msg, t);
		}
	}

	public static void error(String msg) {
		errorTagged(TAG, msg, null);
	}

	public static void errorTagged(String tag, String msg, Throwable t) {
		if (enabled) {
			printLog(5, tag, msg, t);
		}
	}

	public static void error(String msg, Throwable t) {
		errorTagged(TAG, msg, t);
	}

	public static void errorFormat(String tag, Object... msg) {
		try {
			// For example errorFormat("count=%d", 3) logs "count=3" under the default tag. Without
			// '%', an empty argument array or a non-String first argument makes msg[0] throw, and
			// the catch below logs that exception instead.
			if(tag.contains("%")){
				Formatter f = new Formatter();
				String s = f.format(tag, msg).toString();
				errorTagged(TAG, s, null);
			}else{
				errorTagged(tag, (msg != null) ? (String)msg[0]:"", null);
			}
		} catch (Throwable e) {
			// Any formatting failure, such as a bad pattern or a missing argument, is written as a
			// stack trace instead of propagating to the caller.
			logThrowable(e);
		}

	}

	public static void logThrowable(Throwable t) {
		// Passing a null message makes printLog skip the text part, so only the stack trace is
		// written.
		errorTagged(TAG, null, t);
	}

	/**
	 * Returns the printStackTrace output as a string; if rendering throws, including for a null
	 * throwable, it returns "".
	 */
	public static String stackTraceOf(Throwable throwable) {

		String des = "";
		StringWriter stringWriter = null;
		PrintWriter printWriter = null;
		try {
			stringWriter = new StringWriter();
			printWriter = new PrintWriter(stringWriter);
			throwable.printStackTrace(printWriter);
			printWriter.flush();
			stringWriter.flush();
			des = stringWriter.toString();
		} catch (Throwable e1) {
		} finally {
			if (stringWriter != null) {
				try {
					stringWriter.close();
				} catch (Throwable e2) {
				}
			}

			if (printWriter != null) {
				printWriter.close();
			}
		}

		return des;
	}

	public static void info(String msg) {
		infoTagged(TAG, msg, null);
	}

	public static void infoTagged(String tag, String msg, Throwable t) {
		if (enabled) {
			printLog(3, tag, msg, t);
		}
	}

	public static void infoFormat(String tag, Object... msg) {
		try {
			// Same pattern-or-tag rule as errorFormat, at info level.
			if(tag.contains("%")){
				Formatter f = new Formatter();
				String s = f.format(tag, msg).toString();
				infoTagged(TAG, s, null);
			}else{
				infoTagged(tag, (msg != null) ? (String)msg[0]:"", null);
			}
		} catch (Throwable e) {
			logThrowable(e);
		}
	}

	public static void info(String msg, Throwable t) {
		infoTagged(TAG, msg, t);
	}

	public static void warn(String msg) {
		warnTagged(TAG, msg, null);
	}

	public static void warnTagged(String tag, String msg, Throwable t) {
		if (enabled) {
			printLog(4, tag, msg, t);
		}
	}

	public static void warnFormat(String tag, Object... msg) {
		try {
			// Same pattern-or-tag rule as errorFormat, at warn level.
			if(tag.contains("%")){
				Formatter f = new Formatter();
				String s = f.format(tag, msg).toString();
				warnTagged(TAG, s, null);
			}else{
				warnTagged(tag, (msg != null) ? (String)msg[0]:"", null);
			}
		} catch (Throwable e) {
			logThrowable(e);
		}
	}

	public static void warn(String msg, Throwable t) {

		warnTagged(TAG, msg, t);
	}

	// level: 1 verbose, 2 debug, 3 info, 4 warn, 5 error;
	// long messages are written in chunks of MAX_LOG_LENGTH characters, at most 100 chunks
	private static void printLog(int level, String tag, String msg, Throwable t) {
		// A null or empty message writes no text, but a throwable is still logged below.
		if (!TextUtils.isEmpty(msg)) {
			int strLength = msg.length();
			int start = 0;
			// The window [start, end) moves by MAX_LOG_LENGTH each round. For 4500 characters it
			// writes 0–2000 and 2000–4000, then the final 4000–4500 and stops. Text beyond 100
			// full chunks (200,000 characters) is never written.
			int end = MAX_LOG_LENGTH;
			for (int i = 0; i < 100; i++) {
				if (strLength > end) {
					// A level outside 1–5 matches no case, so nothing is written, but the window
					// still advances.
					switch (level) {
					case 1:
						Log.v(tag, msg.substring(start, end));
						break;
					case 2:
						Log.d(tag, msg.substring(start, end));
						break;
					case 3:
						Log.i(tag, msg.substring(start, end));
						break;
					case 4:
						Log.w(tag, msg.substring(start, end));
						break;
					case 5:
						Log.e(tag, msg.substring(start, end));
						break;
					}
					start = end;
					end = end + MAX_LOG_LENGTH;
				} else {
					switch (level) {
					case 1:
						Log.v(tag, msg.substring(start, strLength));
						break;
					case 2:
						Log.d(tag, msg.substring(start, strLength));
						break;
					case 3:
						Log.i(tag, msg.substring(start, strLength));
						break;
					case 4:
						Log.w(tag, msg.substring(start, strLength));
						break;
					case 5:
						Log.e(tag, msg.substring(start, strLength));
						break;
					}
					break;

				}
			}
		}

		// log throwable stack info
		if (null != t) {
			// The whole trace is written as one entry, without chunking.
			String stackStr = stackTraceOf(t);
			if (!TextUtils.isEmpty(stackStr)) {
				switch (level) {
				case 1:
					Log.v(tag, stackStr);
					break;
				case 2:
					Log.d(tag, stackStr);
					break;
				case 3:
					Log.i(tag, stackStr);
					break;
				case 4:
					Log.w(tag, stackStr);
					break;
				case 5:
					Log.e(tag, stackStr);
					break;
				}
			}
		}

	}

}
