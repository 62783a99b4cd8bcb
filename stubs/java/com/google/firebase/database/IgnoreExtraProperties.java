// Stand-in for the @IgnoreExtraProperties annotation of the Firebase Realtime Database
// (firebase-database, not served): stored keys the class has no property for are skipped. The
// stand-in skips them for every class.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
