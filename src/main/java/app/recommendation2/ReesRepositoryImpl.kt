package app.recommendation2

import com.rees46.sdk.REES46
import repository.ReesRepository

/**
 * The recommendation SDK's ids for the requests the app sends on its behalf (recommendation blocks):
 * the device id, the session and the A/B segment of REES46, and the phone last given to its profile.
 */
class ReesRepositoryImpl(private val sdk: () -> REES46 = { REES46.getInstance() }) : ReesRepository {

    override fun getUserId(): String = sdk().did ?: ""

    override fun getSessionId(): String = sdk().sid

    override fun getPhone(): String? = sdk().profileFields["phone"]

    override fun clear() = sdk().profileFields.clear()

    override fun prepare() {
        sdk()
    }

    override val did: String? get() = sdk().did

    override val seance: String get() = sdk().sid

    override val segment: String get() = sdk().segment
}
