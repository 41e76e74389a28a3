// Stand-in for Firebase Realtime Database (not served here): the value at one path of the local JSON
// tree (see FirebaseDatabase for the database-URL setting that names it).
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** Map for an object, List for an array, Long, Double, Boolean or String, null for no data. */
    public Object getValue() {
        return value;
    }
}
