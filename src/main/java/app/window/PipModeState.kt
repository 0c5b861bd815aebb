/*
 * Carries one read-only picture-in-picture flag; as a plain class it compares by identity.
 */
package app.window

class PipModeState(val inPictureInPictureMode: Boolean)
