package io.sentry.android.core

// Sentry's SentryLogcatAdapter (android.util.Log calls as rewritten by Sentry's build plugin) under
// its obfuscated name: b/c = e(tag, message[, throwable]), f/g = w(tag, message[, throwable]).
object c0_2 {
    @JvmStatic fun b(tag: String?, message: String): Int = SentryLogcatAdapter.e(tag, message)
    @JvmStatic fun c(tag: String?, message: String, throwable: Throwable?): Int = SentryLogcatAdapter.e(tag, message, throwable)
    @JvmStatic fun f(tag: String?, message: String): Int = SentryLogcatAdapter.w(tag, message)
    @JvmStatic fun g(tag: String?, message: String, throwable: Throwable?): Int = SentryLogcatAdapter.w(tag, message, throwable)
}
