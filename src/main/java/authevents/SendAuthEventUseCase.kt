package authevents

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first

/**
 * Sign-in events sent by the login sheets (e.g. the bottom navigation's banner) to the screens that
 * wait for a sign-in.
 */
class SendAuthEventUseCase(val repository: AuthEventRepository) {
    /** Suspends until the next sign-in event. */
    suspend fun subscribeForEvent() {
        repository.events.first()
    }
}

class AuthEventRepository {
    private val mutableEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val events: SharedFlow<Unit> = mutableEvents

    suspend fun sendAuthEvent() {
        mutableEvents.emit(Unit)
    }
}
