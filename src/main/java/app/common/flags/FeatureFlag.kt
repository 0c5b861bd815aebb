/*
 * Holds one on/off value that is fixed once the object is constructed.
 */
package app.common.flags

class FeatureFlag(
    val enabled: Boolean
)
