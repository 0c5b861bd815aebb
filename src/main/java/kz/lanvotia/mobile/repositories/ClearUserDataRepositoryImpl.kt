package kz.lanvotia.mobile.repositories

import auth.AuthRepository
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import auth.api.SessionCleaner

class ClearUserDataRepositoryImpl(private val authRepository: AuthRepository) : SessionCleaner {
    override suspend fun clearSession() {
        // Suspends the caller until the data is cleared on the IO dispatcher.
        withContext(Dispatchers.IO) {
            authRepository.cleaUserData()
        }
    }
}
