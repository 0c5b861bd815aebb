/*
 * Holds a fixed, read-only list of twelve string constants, kept in the order written.
 */
package app.promo2

object HashList {
    /**
     * Built with listOf, so callers get a List they can read but not change through this type.
     */
    val hashes = listOf(
        "79a413bf8315f94d6924b440038c74c4",
        "06867e887783c49b15610bcbbad1ef30",
        "42de63d3936c8cb7cb8f51e9ea611190",
        "d2ddad332ab3f47d53daaea236c2eb51",
        "6ba98e304acc1f00c01c395304f442c0",
        "9937b4e24d446ce9c9c82bd6d0c7e25d",
        "bf40accd9bb23db736dc62e6743e61ad",
        "6b18e9de17a71400995fbeb9b65b46fe",
        "355fc1337a0d136ecbf48588fd7d2221",
        "72611ee5a2ba3d5a23e3e97e9b373b86",
        "49675deb3225c0ecc857b83796fac64e",
        "0f81349cfea4b360a02d379e5caa9376",
    )
}
