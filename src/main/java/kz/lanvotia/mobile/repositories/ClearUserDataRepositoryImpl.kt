package kz.lanvotia.mobile.repositories

import auth.AuthRepository
import kotlinx.coroutines.withContext
import app.threading.k0_2
import auth.api.SessionCleaner

class ClearUserDataRepositoryImpl(private val authRepository: AuthRepository) : SessionCleaner {
    override suspend fun clearUserData() {
        // Suspends the caller until clearSession finishes on the context held by k0_2.b.
        withContext(k0_2.b) {
            authRepository.clearSession()
        }
    }
}
