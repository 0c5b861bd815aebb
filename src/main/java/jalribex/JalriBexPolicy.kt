package jalribex

import java.util.concurrent.TimeUnit

/**
 * Rest retry backoff policy, measured in [timeUnit]
 * */
data class JalriBexPolicy(
    val regular: Int = 60,
    val aggressive: Int = 15,
    val timeUnit: TimeUnit = TimeUnit.SECONDS,
    val backoffMultiplier: Int = 2,
    val maxRetries: Int = 5,
)
