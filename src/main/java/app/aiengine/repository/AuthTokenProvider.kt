/*
 * Supplies auth tokens to the generation layer by delegating each fetch to the remote auth client.
 */
package app.aiengine.repository

import ai.generation.AuthRepository
import aiengine.remote.AuthClient

class AuthTokenProvider(
    private val auth: AuthClient,
) : AuthRepository {
    override suspend fun fetchToken(): String = auth.fetchToken()
}
