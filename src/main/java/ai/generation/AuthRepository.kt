/*
 * Declares the single suspending call that supplies an authentication token string.
 */
package ai.generation

interface AuthRepository {
    suspend fun fetchToken(): String
}
