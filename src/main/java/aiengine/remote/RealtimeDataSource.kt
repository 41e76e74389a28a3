/*
 * Turns a one-shot Realtime Database read into a suspending call. A single-value listener resumes
 * the coroutine with the snapshot's value or with an IOException, and cancelling the caller
 * detaches that listener.
 */
package aiengine.remote

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** Reads values of the engine's Realtime Database. */
class RealtimeDataSource(private val database: FirebaseDatabase) {
    /** The value at [path] (null when nothing is stored there); a failed read throws. */
    suspend fun read(path: String): Any? = suspendCancellableCoroutine { cont ->
        val ref = database.reference.child(path)
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) = cont.resume(snapshot.value)

            override fun onCancelled(error: DatabaseError) =
                cont.resumeWithException(IOException("Cannot read $path: ${error.message}"))
        }
        ref.addListenerForSingleValueEvent(listener)
        // Without this, a cancelled read would leave the listener registered on the reference
        // until the database answers.
        cont.invokeOnCancellation { ref.removeEventListener(listener) }
    }
}
