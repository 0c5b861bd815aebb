package nb

/**
 * The loading state of a push message's picture that push/image's handlers are given (they read
 * nothing from it).
 */
class ValueHolder
