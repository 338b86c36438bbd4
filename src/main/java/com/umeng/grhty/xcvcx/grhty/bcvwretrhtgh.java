package com.umeng.grhty.xcvcx.grhty;

import android.text.TextUtils;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Formatter;

public class bcvwretrhtgh {
	private static String private_ = "MobclickAgent";
	public static boolean package_ = false;
	private static int abstract_ = 2000;

	public static void package__2(String msg) {
		package__3(private_, msg, null);
	}

	public static void package__3(String tag, String msg, Throwable t) {
		// Every level checks this flag, so nothing reaches the log unless it is set to true.
		if (package_) {
			package_(2, tag, msg, t);
		}
	}

	public static void continue_(String msg) {
		continue__2(private_, msg, null);
	}

	public static void continue__2(String tag, String msg, Throwable t) {
		if (package_) {
			package_(5, tag, msg, t);
		}
	}

	public static void abstract__3(String msg, Throwable t) {
		continue__2(private_, msg, t);
	}

	public static void private__5(String tag, Object... msg) {
		try {
			// A tag containing a percent sign is used as the format string with msg as its
			// arguments, and the default tag is used instead.
			if(tag.contains("%")){
				Formatter f = new Formatter();
				String s = f.format(tag, msg).toString();
				continue__2(private_, s, null);
			}else{
				// Only the first argument is logged and it must be a String; an empty array or a
				// non-String throws, which is caught and logged as an exception.
				continue__2(tag, (msg != null) ? (String)msg[0]:"", null);
			}
		} catch (Throwable e) {
			package__6(e);
		}

	}

	public static void package__6(Throwable t) {
		// The message is null, so only the stack trace is written.
		continue__2(private_, null, t);
	}

	/**
	 * Returns an empty string if the stack trace cannot be written.
	 */
	public static String private_(Throwable throwable) {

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

	public static void private__2(String msg) {
		private__3(private_, msg, null);
	}

	public static void private__3(String tag, String msg, Throwable t) {
		if (package_) {
			package_(3, tag, msg, t);
		}
	}

	public static void package__5(String tag, Object... msg) {
		try {
			if(tag.contains("%")){
				Formatter f = new Formatter();
				String s = f.format(tag, msg).toString();
				private__3(private_, s, null);
			}else{
				private__3(tag, (msg != null) ? (String)msg[0]:"", null);
			}
		} catch (Throwable e) {
			package__6(e);
		}
	}

	public static void package__4(String msg, Throwable t) {
		private__3(private_, msg, t);
	}

	public static void abstract_(String msg) {
		abstract__2(private_, msg, null);
	}

	public static void abstract__2(String tag, String msg, Throwable t) {
		if (package_) {
			package_(4, tag, msg, t);
		}
	}

	public static void abstract__4(String tag, Object... msg) {
		try {
			if(tag.contains("%")){
				Formatter f = new Formatter();
				String s = f.format(tag, msg).toString();
				abstract__2(private_, s, null);
			}else{
				abstract__2(tag, (msg != null) ? (String)msg[0]:"", null);
			}
		} catch (Throwable e) {
			package__6(e);
		}
	}

	public static void private__4(String msg, Throwable t) {

		abstract__2(private_, msg, t);
	}

	// level: 1 verbose, 2 debug, 3 info, 4 warn, 5 error;
	// long messages are written in chunks of abstract_ characters, at most 100 chunks
	private static void package_(int level, String tag, String msg, Throwable t) {
		// An empty or null message writes no text, but a throwable is still logged below.
		if (!TextUtils.isEmpty(msg)) {
			int strLength = msg.length();
			int start = 0;
			int end = abstract_;
			// The loop stops after 100 chunks, so with a chunk size of 2000 at most 200,000
			// characters are written and any excess is dropped.
			for (int i = 0; i < 100; i++) {
				// Strictly greater: a message of exactly 2000 characters takes the else branch and
				// is written as one final chunk.
				if (strLength > end) {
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
					// Each chunk begins where the previous one ended, so chunks neither overlap
					// nor skip characters.
					start = end;
					end = end + abstract_;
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
			// The stack trace is written in one call, not chunked, after the message chunks.
			String stackStr = private_(t);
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
