// Stand-in for the @Exclude annotation of the Firebase Realtime Database (firebase-database, not
// served): marks a member that is no stored property. The stand-in reads only through setters and
// the app marks no setter, so the mark changes nothing here.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface Exclude {
}
