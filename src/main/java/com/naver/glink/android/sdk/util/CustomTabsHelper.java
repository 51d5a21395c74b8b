/*
 * Picks which installed browser package should open Custom Tabs. getPackageNameToUse collects
 * every activity that handles a generic web VIEW intent and keeps those whose package also exposes
 * the Custom Tabs service. It then chooses one, using hasSpecializedHandlers to decide whether the
 * system default handler can be preferred. The choice is kept in a static cache shared by all
 * callers.
 */
package com.naver.glink.android.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CustomTabsHelper {

  private static final String TAG = "CustomTabsHelper";

  private static final String ACTION_CUSTOM_TABS_SERVICE =
      "android.support.customtabs.action.CustomTabsService";
  static final String CHROME_STABLE_PACKAGE = "com.android.chrome";

  static final String CHROME_BETA_PACKAGE = "com.chrome.beta";

  static final String CHROME_DEV_PACKAGE = "com.chrome.dev";

  static final String CHROME_GOOGLE_PACKAGE = "com.google.android.apps.chrome";

  /**
   * Holds the chosen package for the life of the process.
   */
  private static String packageNameCache = null;

  private CustomTabsHelper() {}

  public static String getPackageNameToUse(Context context) {
    // Only a non-null result short-circuits. When no package qualifies, every call repeats the
    // package queries.
    if (packageNameCache != null) {
      return packageNameCache;
    }

    PackageManager packageManager = context.getPackageManager();
    // Get default VIEW intent handler.
    Intent activityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
    ResolveInfo defaultViewHandlerInfo = packageManager.resolveActivity(activityIntent, 0);
    String defaultViewHandlerPackageName = null;
    if (defaultViewHandlerInfo != null) {
      defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName;
    }

    // Get all apps that can handle VIEW intents.
    List<ResolveInfo> resolvedActivityList =
        packageManager.queryIntentActivities(activityIntent, 0);
    List<String> packagesSupportingCustomTabs = new ArrayList<>();
    for (ResolveInfo info : resolvedActivityList) {
      Intent serviceIntent = new Intent();
      serviceIntent.setAction(ACTION_CUSTOM_TABS_SERVICE);
      serviceIntent.setPackage(info.activityInfo.packageName);
      // A package counts only if it resolves the Custom Tabs service action, not just the VIEW
      // intent.
      if (packageManager.resolveService(serviceIntent, 0) != null) {
        packagesSupportingCustomTabs.add(info.activityInfo.packageName);
      }
    }

    // Now packagesSupportingCustomTabs contains all apps that can handle both VIEW intents
    // and service calls.
    if (packagesSupportingCustomTabs.isEmpty()) {
      packageNameCache = null;
    } else if (packagesSupportingCustomTabs.size() == 1) {
      packageNameCache = packagesSupportingCustomTabs.get(0);
    } else if (!TextUtils.isEmpty(defaultViewHandlerPackageName)
        && !hasSpecializedHandlers(context, activityIntent)
        && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)) {
      packageNameCache = defaultViewHandlerPackageName;
    } else if (packagesSupportingCustomTabs.contains(CHROME_STABLE_PACKAGE)) {
      packageNameCache = CHROME_STABLE_PACKAGE;
    } else if (packagesSupportingCustomTabs.contains(CHROME_BETA_PACKAGE)) {
      packageNameCache = CHROME_BETA_PACKAGE;
    } else if (packagesSupportingCustomTabs.contains(CHROME_DEV_PACKAGE)) {
      packageNameCache = CHROME_DEV_PACKAGE;
    } else if (packagesSupportingCustomTabs.contains(CHROME_GOOGLE_PACKAGE)) {
      packageNameCache = CHROME_GOOGLE_PACKAGE;
    }

    return packageNameCache;
  }

  /**
   * Asks for resolved filters so that each handler's IntentFilter is available. A handler is
   * specialized when its filter names at least one data authority and at least one data path. Any
   * RuntimeException from the package manager is logged and treated as no specialized handler.
   */
  private static boolean hasSpecializedHandlers(Context context, Intent intent) {
    try {
      PackageManager pm = context.getPackageManager();
      List<ResolveInfo> handlers =
          pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
      if (handlers == null || handlers.size() == 0) {
        return false;
      }
      for (ResolveInfo resolveInfo : handlers) {
        IntentFilter filter = resolveInfo.filter;
        if (filter == null) {
          continue;
        }
        if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) {
          continue;
        }
        if (resolveInfo.activityInfo == null) {
          continue;
        }
        return true;
      }
    } catch (RuntimeException e) {
      Log.e(TAG, "Runtime exception while getting specialized handlers");
    }
    return false;
  }

  public static String[] getKnownChromePackages() {
    return new String[] {
        "", CHROME_STABLE_PACKAGE, CHROME_BETA_PACKAGE, CHROME_DEV_PACKAGE, CHROME_GOOGLE_PACKAGE
    };
  }
}
