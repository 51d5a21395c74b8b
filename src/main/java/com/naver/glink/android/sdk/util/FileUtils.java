/*
 * Maps a content or file Uri to a filesystem path or size, and maps a File to its extension and
 * MIME type. The content branches query the resolver for one column and read the first row. File
 * Uris are answered from the Uri path. Any other scheme gives null or 0.
 */
package com.naver.glink.android.sdk.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;

public class FileUtils {

  private static final String TAG = "FileUtils";

  public static String getFilePath(Context context, Uri uri) {

    if ("content".equalsIgnoreCase(uri.getScheme())) {
      String[] projection = { "_data" };
      Cursor cursor = null;

      try {
        cursor = context.getContentResolver().query(uri, projection, null, null, null);
        int column_index = 0;
        String filePath = null;
        if (cursor != null) {
          // getColumnIndexOrThrow throws when the provider has no such column. The catch turns
          // that into a null result, and finally closes the cursor on every path.
          column_index = cursor.getColumnIndexOrThrow("_data");
          if (cursor.moveToFirst()) {
            filePath = cursor.getString(column_index);
          }
        }
        return filePath;
      } catch (Exception e) {
        Log.d(TAG, "exception: ", e);
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
    } else if ("file".equalsIgnoreCase(uri.getScheme())) {
      return uri.getPath();
    }
    return null;
  }

  public static long getFileSize(Context context, Uri uri) {
    long fileSize = 0;

    if ("content".equalsIgnoreCase(uri.getScheme())) {
      String[] projection = { "_size" };
      Cursor cursor = null;

      try {
        cursor = context.getContentResolver().query(uri, projection, null, null, null);
        int size_index = 0;
        if (cursor != null) {
          size_index = cursor.getColumnIndexOrThrow("_size");
          if (cursor.moveToFirst()) {
            fileSize = cursor.getLong(size_index);
          }
        }
      } catch (Exception e) {
        Log.d(TAG, "exception: ", e);
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
    } else if ("file".equalsIgnoreCase(uri.getScheme())) {
      File file = new File(uri.getPath());
      // File.length returns 0 when the file does not exist.
      fileSize = file.length();
    }

    return fileSize;
  }

  public static String getFileExtension(File file) {
    if (file == null) {
      return "";
    } else {
      String fileName = file.getName();
      if (fileName == null) {
        return "";
      }
      int dotIndex = fileName.lastIndexOf(".");
      // dotIndex > 0 gives no extension for names like ".nomedia". "a.tar.gz" gives "gz", and
      // "name." gives an empty string.
      if (dotIndex > 0 && !fileName.endsWith(".")) {
        return fileName.substring(dotIndex + 1);
      } else {
        return "";
      }
    }
  }

  public static String getMimeType(File file) {
    String ext = getFileExtension(file).toLowerCase();
    String result = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    // Unknown or missing extensions fall back to the generic binary type.
    result = TextUtils.isEmpty(result) ? "application/octet-stream" : result;
    return result;
  }
}
