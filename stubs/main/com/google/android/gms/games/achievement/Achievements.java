/* Stand-in for Play Games achievements (com.google.android.gms.games.achievement.Achievements); see Games. */
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

/**
 * Declares only three of the library's achievement calls; unlock, reveal, setSteps and load are
 * absent.
 */
public interface Achievements {
    interface UpdateAchievementResult extends Result {
    }

    PendingResult<UpdateAchievementResult> unlockImmediate(GoogleApiClient client, String id);

    void increment(GoogleApiClient client, String id, int numSteps);

    Intent getAchievementsIntent(GoogleApiClient client);
}
