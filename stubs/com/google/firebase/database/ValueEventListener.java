// Stand-in for Firebase Realtime Database (not served here): the callback of a read of the local JSON
// tree (see FirebaseDatabase for the database-URL setting that names it).
package com.google.firebase.database;

import androidx.annotation.NonNull;

public interface ValueEventListener {
    void onDataChange(@NonNull DataSnapshot snapshot);

    void onCancelled(@NonNull DatabaseError error);
}
