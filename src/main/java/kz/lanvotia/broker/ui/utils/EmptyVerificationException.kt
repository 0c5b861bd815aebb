package kz.lanvotia.broker.ui.utils

/**
 * A plain Exception subclass with no message, cause or members of its own.
 */
class EmptyVerificationException : Exception()
