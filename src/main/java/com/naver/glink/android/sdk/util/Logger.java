/*
 * Wraps android.util.Log with a fixed tag per instance. debug and info write only on debug builds,
 * while warn, warnWithCause and error always write. printf-style arguments go through format,
 * which on debug builds returns the raw template instead of failing on a bad pattern.
 */
package com.naver.glink.android.sdk.util;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.naver.glink.android.sdk.SdkContext;

import java.util.Set;

public class Logger {
  private String tag;

  private Logger(String tag) {
    this.tag = tag;
  }

  public static Logger forTag(String tag) {
    return new Logger(tag);
  }

  public static Logger forClass(Class<?> clazz) {
    return forTag(clazz.getSimpleName());
  }

  public void debug(String msg, Object... args) {
    if (SdkContext.isDebugBuild()) {
      if (msg == null) {
        msg = "";
      }
      // format runs only when arguments are given, so a message containing % with no args is
      // logged unchanged.
      if (args != null && args.length > 0) {
        msg = format(msg, args);
      }
      // Long messages are split into 3000-character chunks between two dashed lines. For example,
      // a 7000-character message prints as 3000, 3000 and 1000.
      if (msg.length() > 3000) {
        Log.d(tag, "--------------------------------------------------------------");
        while (msg.length() > 3000) {
          String substring = msg.substring(0, 3000);
          Log.d(tag, substring);
          msg = msg.substring(3000);
        }
        Log.d(tag, msg);
        Log.d(tag, "--------------------------------------------------------------");
      } else {
        Log.d(tag, msg);
      }
    }
  }

  public void info(String msg, Object... args) {
    if (SdkContext.isDebugBuild()) {
      if (msg == null) {
        msg = "";
      }
      String tempMsg = msg;
      if (args != null && args.length > 0) {
        tempMsg = format(tempMsg, args);
      }
      Log.i(tag, tempMsg);
    }
  }

  public void warn(String msg, Object... args) {
    // With a null msg no formatting is done, and the logged line reads "[WARN] null".
    String tempMsg = msg;
    if (tempMsg != null && args != null && args.length > 0) {
      tempMsg = format(tempMsg, args);
    }
    String result = format("[WARN] %s", tempMsg);
    Log.w(tag, result);
  }

  public void warnWithCause(Throwable e, String msg, Object... args) {
    String tempMsg = msg;
    if (tempMsg != null && args != null && args.length > 0) {
      tempMsg = format(tempMsg, args);
    }
    String result = format("[WARN] %s", tempMsg);
    Log.w(tag, result, e);
  }

  /**
   * The throwable's own message is used as the log text.
   */
  public void logThrowable(Throwable throwable) {
    error(throwable.getMessage(), throwable);
  }

  public void error(String msg, Throwable e) {
    Log.e(tag, msg, e);
  }

  public void dumpIntent(Intent intent) {
    if (intent != null) {
      Bundle bundle = intent.getExtras();
      if (bundle != null) {
        for (String key : bundle.keySet()) {
          if (key != null) {
            // The concatenated text is passed to debug without args, so percent signs in extra
            // values are not read as format codes. It prints only on debug builds.
            debug("Dump: " + key + " = " + bundle.get(key) + '\n');
          }
        }
      }
    }
  }

  public String intentToString(Intent intent) {
    StringBuilder builder = new StringBuilder();
    builder.append("{");

    if (intent != null) {
      Bundle bundle = intent.getExtras();
      if (bundle != null) {
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
          if (key != null) {
            builder.append(key + " = " + bundle.get(key) + ",");
          }
        }
      }
    }

    builder.append("}");

    return builder.toString();
  }

  /**
   * Returns a new exception whose stack trace records the current call chain; nothing is thrown to
   * the caller.
   */
  public Throwable captureStackTrace() {
    Exception exeptionToLog;
    try {
      throw new RuntimeException();
    } catch (Exception e) {
      exeptionToLog = e;
    }
    return exeptionToLog;
  }

  public String format(String template, Object... args) {
    if (SdkContext.isDebugBuild()) {
      try {
        return String.format(template, args);
      } catch (Exception e) {
        // ignore Format error on debug build
        return template;
      }
    }

    // Outside debug builds, a bad template or an argument mismatch throws from String.format to
    // the caller.
    return String.format(template, args);
  }
}
