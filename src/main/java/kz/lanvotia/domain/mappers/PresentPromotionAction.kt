/*
 * Turns a promotion into a no-argument callback that passes its id (empty if null) plus two empty
 * strings.
 */
package kz.lanvotia.domain.mappers

import kz.lanvotia.domain.models.Promotion

class PresentPromotionAction(
    private val onAction: (String, String, String) -> Unit,
    private val promotion: Promotion,
) : () -> Unit {

    override fun invoke() {
        onAction(
            promotion.id ?: "",
            "",
            ""
        )
    }
}
