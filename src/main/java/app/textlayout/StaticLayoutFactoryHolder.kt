/*
 * Holds one shared StaticLayoutFactoryImpl, created on the object's first access.
 */
package app.textlayout

internal object StaticLayoutFactoryHolder {
    val Default = StaticLayoutFactoryImpl()
}
