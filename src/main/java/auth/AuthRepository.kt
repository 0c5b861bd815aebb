package auth

/**
 * The device's stored user data (the app's Room database) that signing out clears.
 */
interface AuthRepository {
    suspend fun cleaUserData()
}
