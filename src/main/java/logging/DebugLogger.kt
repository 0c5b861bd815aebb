package logging

import timber.log.Timber

/**
 * The app's trail of screens for crash reports: each screen that registers itself (under any of the
 * names the screens call) and each logged message is kept among the last steps and written to the log.
 */
object DebugLogger {
    /** The most recent steps, oldest first; callers trim it themselves. */
    val steps: ArrayDeque<String> = ArrayDeque()

    /** The scroll trail is the same list as the steps. */
    val scrolls: ArrayDeque<String> get() = steps

    fun log(message: Any) {
        val step = message as? String ?: message.javaClass.simpleName
        steps.add(step)
        if (steps.size > MAX_STEPS) steps.removeFirst()
        Timber.tag("steps").d(step)
    }

    fun attach(screen: Any) = log(screen)
    fun init(screen: Any) = log(screen)
    fun inject(screen: Any) = log(screen)
    fun register(screen: Any) = log(screen)
    fun record(screen: Any) = log(screen)
    fun logFragment(screen: Any) = log(screen)
    fun logScreen(screen: Any) = log(screen)
    fun logHomeScreen(screen: Any) = log(screen)

    private const val MAX_STEPS = 50
}
