package app.data.repository

import ai.generation.AuthRepository

class EntitlementRepository(private val authSource: AuthRepository) {
    /** The signed-in user's ID token. */
    suspend fun getSessionId(): String? = authSource.fetchToken()
}
