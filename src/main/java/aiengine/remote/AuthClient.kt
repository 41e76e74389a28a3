package aiengine.remote

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.tasks.await

/** Signs the engine's FirebaseApp in anonymously and hands out the user's ID token. */
class AuthClient(private val auth: FirebaseAuth) {
    /** Signs in anonymously unless a user is signed in already. */
    suspend fun ensureSignedIn() {
        if (auth.currentUser == null) auth.signInAnonymously().await()
    }

    /** The signed-in user's Firebase ID token, signing in first when needed. */
    suspend fun fetchToken(): String {
        ensureSignedIn()
        val user = auth.currentUser ?: error("Not signed in")
        return user.getIdToken(false).await().token ?: error("No ID token")
    }
}
