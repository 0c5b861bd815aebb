package sync

/**
 * Lock held while a token refresh runs, so that concurrent 401 responses refresh one at a time.
 */
object AuthLock
