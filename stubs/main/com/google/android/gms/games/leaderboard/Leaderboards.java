/* Stand-in for Play Games leaderboards (com.google.android.gms.games.leaderboard.Leaderboards); see Games. */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Lacks the library's submitScoreImmediate, getAllLeaderboardsIntent and load calls.
 */
public interface Leaderboards {
    void submitScore(GoogleApiClient client, String leaderboardId, long score);

    Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId);
}
