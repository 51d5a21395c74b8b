/*
 * Stand-in for the community SDK's usage statistics (not served): an event is printed as it would
 * be sent, "[community] statistics <action> <scene> <classifier> <params>".
 */
package com.naver.glink.android.sdk.statistics.jackpot;

import android.content.Context;

import java.util.Map;

public class JackpotLogger {
    /** A screen or action the statistics count. */
    public interface JackpotScene {
        String getAction();

        String getSceneId();

        String getClassifier();
    }

    private String action;
    private String sceneId;
    private String classifier;
    private Map<String, Object> params;

    public void setAction(String action) {
        this.action = action;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setClassifier(String classifier) {
        this.classifier = classifier;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public void send(Context context) {
        System.out.println("[community] statistics " + action + " " + sceneId + " " + classifier + (params == null ? "" : " " + params));
    }
}
