/*
 * Clears user data by emptying every table of the shared Room database, with the work moved off
 * the main thread.
 */
package kz.lanvotia.mobile.model.data.auth

import auth.AuthRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kz.lanvotia.mobile.model.database.LanvotiaDatabase

class AuthRepositoryImpl(
    private val lanvotiaDatabase: LanvotiaDatabase
) : AuthRepository {
    override suspend fun cleaUserData() {
        // The database's clearAllTables refuses main-thread calls, so it runs on the IO
        // dispatcher.
        withContext(Dispatchers.IO) {
            // Clear Room database
            lanvotiaDatabase.clearAllTables()
        }
    }
}
