/*
 * Builds and sends analytics events for a scene. The convenience overloads wrap a single id into a
 * params map, and all of them call sendEventWithParams. That method copies the scene's action,
 * scene id and classifier onto a fresh JackpotLogger and sends it with the application context.
 */
package com.naver.glink.android.sdk.util;

import android.content.Context;

import com.naver.glink.android.sdk.SdkContext;
import com.naver.glink.android.sdk.statistics.jackpot.JackpotLogger;

import java.util.HashMap;
import java.util.Map;

public class JackpotHelper {

  public static void sendEvent(JackpotLogger.JackpotScene scene) {
    sendEventWithParams(scene, (Map<String, Object>) null);
  }

  public static void sendEventWithStreamingId(JackpotLogger.JackpotScene scene, String streamingId) {
    Map<String, Object> params = new HashMap<>();
    params.put("streamingId", streamingId);

    sendEventWithParams(scene, params);
  }

  public static void sendEventWithArticleId(JackpotLogger.JackpotScene scene, int articleId) {
    Map<String, Object> params = new HashMap<>();
    params.put("articleId", articleId);

    sendEventWithParams(scene, params);
  }

  public static void sendEventWithParams(JackpotLogger.JackpotScene scene,
                                         Map<String, Object> params) {
    // Both checks must pass. If either fails, no logger is built and nothing is sent.
    if (!isEnabled() || !SdkContext.isJackpotEnabled()) {
      return;
    }

    JackpotLogger logger = new JackpotLogger();
    logger.setAction(scene.getAction());
    logger.setSceneId(scene.getSceneId());
    logger.setClassifier(scene.getClassifier());
    // A null map, which is what sendEvent passes, leaves the logger's params unset rather than
    // setting an empty map.
    if (params != null) {
      logger.setParams(params);
    }

    // Without an application context the event is dropped and no error is raised.
    Context context = SdkContext.getAppContext();
    if (context != null) {
      logger.send(context);
    }
  }

  public static boolean isEnabled() {
    if (SdkContext.isProduction()) {
      return true;
    }

    if (SdkContext.isStaging()) {
      return true;
    }

    if (SdkContext.isDebugBuild()) {
      return true;
    }

    return true;
  }
}
