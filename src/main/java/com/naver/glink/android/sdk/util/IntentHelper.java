package com.naver.glink.android.sdk.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.text.TextUtils;
import android.util.Log;

import com.naver.glink.android.sdk.SdkContext;
import com.naver.plug.android.core.api.request.RequestHelper;

import java.util.List;

public class IntentHelper {

  private static final String TAG = "IntentHelper";

  public static void openUrl(Context context, String url) {

    if (TextUtils.isEmpty(url)) {
      return;
    }

    if (url.startsWith("intent://")) {
      try {
        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        // The URI is parsed using the intent URI scheme. Adding the browsable category limits
        // matches to activities that accept links from a browser.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Clearing the component and selector means resolution uses only action, data and
        // categories, never a component named inside the URL.
        intent.setComponent(null);
        intent.setSelector(null);
        startIntentOrOpenMarket(context, intent);
      } catch (Exception e) {
        Log.d(TAG, e.toString());
      }
    } else {
      // Custom Tabs are launched from an Activity, which is why isWebUrlInActivity guards the cast
      // below.
      if (isWebUrlInActivity(context, url)) {
        openInCustomTab((Activity) context, url);
      } else {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(UriUtils.parse(url));
        startIntentOrOpenMarket(context, intent);
      }
    }
  }

  /**
   * MATCH_DEFAULT_ONLY counts only activities that accept the default category. A null context or
   * query gives false.
   */
  public static boolean isIntentResolvable(Context context, Intent query) {
    if (context == null || query == null) {
      return false;
    }

    List<ResolveInfo> resolvedIntents = context.getPackageManager()
                                               .queryIntentActivities(query,
                                                                      PackageManager.MATCH_DEFAULT_ONLY);
    return resolvedIntents != null && resolvedIntents.size() > 0;
  }

  private static void startIntentOrOpenMarket(Context context, Intent intent) {
    if (context == null || intent == null) {
      return;
    }

    if (isIntentResolvable(context, intent)) {
      context.startActivity(intent);
    } else if (!TextUtils.isEmpty(intent.getPackage())) {
      // The store link uses the intent's target package as its id. If no store app handles it, the
      // failure is logged and nothing opens.
      try {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                         UriUtils.parse("market://details?id=" + intent.getPackage())));
      } catch (ActivityNotFoundException e) {
        Log.d(TAG, e.toString());
      }
    }
  }

  public static void shareText(Context context, String title, String text) {
    Intent sendIntent = new Intent(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");
    sendIntent.putExtra(Intent.EXTRA_TEXT, text);
    context.startActivity(Intent.createChooser(sendIntent, title));
  }

  private static boolean isWebUrlInActivity(Context context, String url) {
    if (context instanceof Activity) {
      if (url.startsWith("http://") || url.startsWith("https://")) {
        return true;
      }
    }
    return false;
  }

  private static void openInCustomTab(Activity activity, String url) {
    CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
    CustomTabsIntent customTabsIntent = intentBuilder.build();
    // With no Custom Tabs browser the package stays unset, so the system picks a VIEW handler.
    String packageName = CustomTabsHelper.getPackageNameToUse(activity);

    if (!TextUtils.isEmpty(packageName)) {
      customTabsIntent.intent.setPackage(packageName);
    }

    launchCustomTab(activity, customTabsIntent, Uri.parse(url));
  }

  private static void launchCustomTab(Context context,
                                      CustomTabsIntent customTabsIntent,
                                      Uri uri) {
    if (customTabsIntent == null) {
      return;
    }

    customTabsIntent.intent.setData(uri);
    context.startActivity(customTabsIntent.intent);
  }

  public static void openArticleUrl(Context context, String articleUrl, int articleId) {
    StringBuilder sb = new StringBuilder(articleUrl);

    // -1 means no article id. Example: a base of ".../articles" with id 42 becomes
    // ".../articles/42?langCode=" followed by the system language code.
    if (articleId != -1 && SdkContext.isLocalizedUrlEnabled()) {
      sb.append("/");
      sb.append(articleId);
      sb.append("?langCode=");
      sb.append(RequestHelper.getSystemLangCode());
    }

    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString()));

    // The new-task flag is added when SdkContext asks for it. The same check after the launch sets
    // SdkContext's pending flag, which happens only if startActivity returned without throwing.
    if (SdkContext.shouldUseNewTask(context)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);

    if (SdkContext.shouldUseNewTask(context)) {
      SdkContext.setPendingFlag(context, true);
    }
  }
}
