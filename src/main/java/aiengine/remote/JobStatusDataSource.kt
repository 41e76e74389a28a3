/*
 * Waits on the Firestore document for one job until its status becomes terminal. Non-terminal
 * statuses go to a callback as they arrive. The snapshot listener is removed on a terminal status,
 * on an error and on cancellation.
 */
package aiengine.remote

import app.text.state.AiEnvironment
import app.text.state.JobStatus
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class JobStatusDataSource(
    private val environment: AiEnvironment,
    private val firestore: FirebaseFirestore
) {
    suspend fun observeJobStatus(
        jobId: String,
        onStatusChanged: (JobStatus) -> Unit
    ): JobStatus = suspendCancellableCoroutine { cont ->
        // Held in a var so the listener can unregister itself once it finishes.
        var reg: ListenerRegistration? = null
        reg = firestore.collection(environment.jobsCollection()).document(jobId)
            .addSnapshotListener { snapshot, error ->
                if (!cont.isActive) return@addSnapshotListener
                // A listener error detaches the listener and fails the suspended call with that
                // exception.
                if (error != null) {
                    reg?.remove()
                    cont.resumeWithException(error)
                    return@addSnapshotListener
                }
                // A missing snapshot or status field is passed to fromString as null.
                val status = JobStatus.fromString(snapshot?.getString("status"))
                if (status.isTerminal) {
                    reg?.remove()
                    cont.resume(status)
                } else {
                    // May fire many times, including repeats of the same status, and runs on the
                    // listener's callback thread.
                    onStatusChanged(status)
                }
            }
        // Cancelling the awaiting coroutine stops the snapshot updates.
        cont.invokeOnCancellation { reg?.remove() }
    }
}
