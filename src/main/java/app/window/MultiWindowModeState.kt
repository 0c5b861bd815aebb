/*
 * Carries one read-only multi-window flag; as a plain class it compares by identity.
 */
package app.window

class MultiWindowModeState(val inMultiWindowMode: Boolean)
