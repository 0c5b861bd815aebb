package kz.lanvotia.mobile.screens.profile.orderHistory

import androidx.compose.runtime.Composable
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import orderext.isCertificatesVisible

internal class CertificatesBlockContent(
    private val entity: OrderEntity,
    private val fragment: OrdersDetailsFragment,
) {

    @Composable
    operator fun invoke() {
        PDSTheme {
            // Checked on every recomposition, so CertificateWarning may be called more than once
            // while the block stays visible.
            if (entity.isCertificatesVisible()) {
                fragment.CertificateWarning()
            }
        }
    }
}
