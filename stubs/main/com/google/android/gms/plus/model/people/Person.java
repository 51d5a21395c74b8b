/* Stand-in for a Google+ profile (com.google.android.gms.plus.model.people.Person); see Plus. */
package com.google.android.gms.plus.model.people;

public interface Person {
    String getId();
}
