/*
 * List item whose label is always the fixed adapterId "Progress".
 */
package gallara

import app.common.Labeled

class ProgressItem : Labeled {
    val adapterId: String = "Progress"
    override val label: String get() = adapterId
}
