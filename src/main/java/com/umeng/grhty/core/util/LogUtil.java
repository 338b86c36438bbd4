/*
 * Writes messages to Android's Log only while the static enabled flag is set. Every public entry
 * point ends in printLog with a level from 1 (verbose) to 5 (error). printLog splits long messages
 * into 2000-character pieces and then prints a throwable's stack trace as one entry. The format
 * variants either build the text with java.util.Formatter or treat the first argument as a tag.
 * Any failure there is logged as an error instead of being thrown.
 */
package com.umeng.grhty.core.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Formatter;

public class LogUtil {
  private static String TAG = "ULog";
  /**
   * Off by default. While false, every method here prints nothing, including logThrowable and the
   * errors caught by the format variants.
   */
  public static boolean enabled = false;

  /**
   * Chunk size. A 4500-character message goes out as [0,2000), [2000,4000) and then [4000,4500)
   * from the else branch.
   */
  private static int MAX_LOG_LENGTH = 2000;

  public static void errorTagged(final String tag, final String message,
      final Throwable throwable) {
    if (enabled) {
      printLog(5, tag, message, throwable);
    }
  }

  // level: 1 verbose, 2 debug, 3 info, 4 warn, 5 error
  private static void printLog(int level, String tag, String msg,
      Throwable throwable) {
    // A null or empty message skips the text entirely, but a throwable is still printed.
    if (!TextUtils.isEmpty(msg)) {
      String output;
      int index = 0;
      int maxLength = MAX_LOG_LENGTH;
      int length = msg.length();
      // at most 100 full chunks are printed before the tail
      for (int i = 0; i < 100; i++) {
        if (length > maxLength) {
          // maxLength is an absolute end index that grows by 2000 each pass, while index trails it
          // by one chunk.
          output = msg.substring(index, maxLength);
          switch (level) {
            case 5:
              Log.e(tag, output);
              break;
            case 4:
              Log.w(tag, output);
              break;
            case 3:
              Log.i(tag, output);
              break;
            case 2:
              Log.d(tag, output);
              break;
            case 1:
              Log.v(tag, output);
              break;
          }
          index = maxLength;
          maxLength += MAX_LOG_LENGTH;
        } else {
          output = msg.substring(index, length);
          switch (level) {
            case 5:
              Log.e(tag, output);
              break;
            case 4:
              Log.w(tag, output);
              break;
            case 3:
              Log.i(tag, output);
              break;
            case 2:
              Log.d(tag, output);
              break;
            case 1:
              Log.v(tag, output);
              break;
          }
          break;
        }
      }
    }
    // The trace is sent in a single call at the same level, without chunking. A level outside 1 to
    // 5 prints nothing.
    if (throwable != null) {
      String trace = stackTraceOf(throwable);
      if (!TextUtils.isEmpty(trace)) {
        switch (level) {
          case 5:
            Log.e(tag, trace);
            break;
          case 4:
            Log.w(tag, trace);
            break;
          case 3:
            Log.i(tag, trace);
            break;
          case 2:
            Log.d(tag, trace);
            break;
          case 1:
            Log.v(tag, trace);
            break;
        }
      }
    }
  }

  public static void debug(final String message) {
    debugTagged(LogUtil.TAG, message, null);
  }

  public static void debugTagged(final String tag, final String message,
      final Throwable throwable) {
    if (enabled) {
      printLog(2, tag, message, throwable);
    }
  }

  public static void infoFormat(final String message, final Object... args) {
    try {
      String msg = "";
      // With a '%' the message is a format string logged under the default tag. Otherwise the
      // message is used as the tag and args[0] as the text, so infoFormat("Net", "ok") logs "ok"
      // under tag "Net".
      if (message.contains("%")) {
        msg = new Formatter().format(message, args).toString();
        infoTagged(LogUtil.TAG, msg, null);
      } else {
        msg = args != null ? (String) args[0] : "";
        infoTagged(message, msg, null);
      }
    } catch (Throwable t) {
      // Format errors and a non-String args[0] are caught here and reported at error level.
      logThrowable(t);
    }
  }

  public static void logThrowable(final Throwable throwable) {
    errorTagged(LogUtil.TAG, null, throwable);
  }

  /**
   * Renders printStackTrace into a StringWriter. If anything fails, including a null throwable, it
   * returns the initial empty string.
   */
  public static String stackTraceOf(final Throwable throwable) {
    StringWriter sw = null;
    PrintWriter pw = null;
    String trace = "";
    try {
      sw = new StringWriter();
      pw = new PrintWriter(sw);
      throwable.printStackTrace(pw);
      pw.flush();
      sw.flush();
      trace = sw.toString();
    } catch (Throwable t) {
    } finally {
      try {
        if (sw != null) {
          sw.close();
        }
      } catch (Throwable ignored) {
      }

      if (pw != null) {
        pw.close();
      }
    }

    return trace;
  }

  public static void info(final String message) {
    infoTagged(LogUtil.TAG, message, null);
  }

  public static void infoTagged(final String tag, final String message,
      final Throwable throwable) {
    if (enabled) {
      printLog(3, tag, message, throwable);
    }
  }

  public static void errorFormat(final String message, final Object... args) {
    try {
      String msg = "";
      if (message.contains("%")) {
        msg = new Formatter().format(message, args).toString();
        errorTagged(LogUtil.TAG, msg, null);
      } else {
        msg = args != null ? (String) args[0] : "";
        errorTagged(message, msg, null);
      }
    } catch (Throwable t) {
      logThrowable(t);
    }
  }
}
