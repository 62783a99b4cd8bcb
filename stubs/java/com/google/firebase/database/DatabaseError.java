// Stand-in for DatabaseError (firebase-database, not served). The in-memory database of the
// stand-in has no permissions and no network, so it never cancels a listener.
package com.google.firebase.database;

public class DatabaseError {

    public DatabaseException toException() {
        return new DatabaseException("The stand-in database cancelled the listener");
    }
}
