package app.inapp.model

import java.util.concurrent.TimeUnit

/** How often an in-app message may be shown: once in the device's lifetime, or again after a delay. */
class Frequency(val delay: Delay) {

    sealed class Delay {
        object Lifetime : Delay()

        class Periodic(val value: Long, val unit: TimeUnit) : Delay()
    }
}
