/*
 * Holds an optional token string, which is null when the instance is built without arguments.
 */
package app.product

class Token(
     val token: String? = null
)
