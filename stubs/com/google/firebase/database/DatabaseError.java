// Stand-in for Firebase Realtime Database (not served here): the error of a read of the local JSON
// tree (see FirebaseDatabase for the database-URL setting that names it), e.g. a file that is not JSON.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
