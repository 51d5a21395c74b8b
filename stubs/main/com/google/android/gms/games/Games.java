/*
 * Stand-in for Google Play Games (com.google.android.gms.games.Games), which is not served. No Play
 * Games service exists here: its API is absent (null), so a GoogleApiClient asking for it is never
 * built, as on a device without Play Games.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
    public static final Api<Api.ApiOptions.NoOptions> API = null;
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public static final Achievements Achievements = null;
    public static final Leaderboards Leaderboards = null;
}
