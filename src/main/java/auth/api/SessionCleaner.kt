/*
 * Clears the session; unlike AuthService.clearSession, it returns no ApiResult.
 */
package auth.api

interface SessionCleaner {
    suspend fun clearSession()
}
