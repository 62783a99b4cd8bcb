// Stand-in for DatabaseReference (firebase-database, not served): a path in the in-memory tree
// of a FirebaseDatabase stand-in.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, child checks no key characters, setValue's task is already complete, and
 * onDisconnect returns nothing instead of an OnDisconnect.
 */
public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.segments(pathString));
        return new DatabaseReference(database, childPath);
    }

    /**
     * Replaces the data here; null removes it. The write is done when this returns.
     */
    public Task<Void> setValue(Object value) {
        database.write(path, ClassMapper.toStored(value));
        return Tasks.forResult(null);
    }

    /**
     * The listener is called with the current data, then after every change of it.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }

    /**
     * The in-memory database has no connection to lose, so nothing is queued for a disconnect.
     */
    public void onDisconnect() {
    }
}
