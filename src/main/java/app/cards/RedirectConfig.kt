/*
 * Holds a single read-only redirect URI for callers that need it.
 */
package app.cards

class RedirectConfig(public val redirectUri: String) {
}
