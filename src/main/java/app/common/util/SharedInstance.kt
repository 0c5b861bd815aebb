/*
 * Declares an empty singleton object that has no state or members.
 */
package app.common.util

object SharedInstance
