package mb

/**
 * The push message whose picture push/image's handlers load or fail to load (the handlers take it
 * and read nothing from it).
 */
class BaseBindingFragment
