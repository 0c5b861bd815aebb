/*
 * A named element that also reports its Origin.
 */
package metadata

import types.Origin

interface OriginatedNamed : Named {
    val origin: Origin
}
