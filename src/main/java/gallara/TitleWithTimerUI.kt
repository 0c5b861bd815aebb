/*
 * Timer title list item whose label and adapterId are both its text.
 */
package gallara

import app.common.Labeled

data class TitleWithTimerUI(
    val text: String
) : Labeled {
    override val label: String get() = adapterId
    val adapterId: String = text
}
