/*
 * A named element that also carries an untyped, possibly null constant value.
 */
package metadata

interface ConstantValued : Named {
    val value: Any?
}
