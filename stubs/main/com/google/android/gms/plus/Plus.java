/*
 * Stand-in for Google+ (com.google.android.gms.plus.Plus), which is shut down and not served: its
 * API is absent (null), so a GoogleApiClient asking for it is never built.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {
    public static final Api<PlusOptions> API = null;
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");
    public static final People PeopleApi = null;

    public interface People {
        Person getCurrentPerson(GoogleApiClient client);
    }

    public static final class PlusOptions implements Api.ApiOptions.Optional {
        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            public PlusOptions build() {
                return new PlusOptions();
            }
        }
    }
}
