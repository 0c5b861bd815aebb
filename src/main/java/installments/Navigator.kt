package installments

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import common.openLink
import kz.lanvotia.mobile.R

/**
 * Where the installments screens go: a partner's loan opens its detail page, a loan's detail page its
 * payment calendar (ElneDorCalendarFragment, by its "loanId") and its documents (outside the app).
 */
class Navigator : navigation.Techno2DeepLinkNavigator() {
    fun openOrderDetail(fragment: Fragment, partnerCode: String, loanId: String, orderNum: String) {
        fragment.findNavController().navigate(
            R.id.nav_techno_installments_order_detail,
            bundleOf("PARTNER_CODE" to partnerCode, "LOAN_ID" to loanId, "ORDER_ID" to orderNum),
        )
    }

    fun openInstallmentCalendar(fragment: Fragment, loanId: String) {
        fragment.findNavController().navigate(R.id.nav_techno_installments_calendar, bundleOf("loanId" to loanId))
    }

    fun openInstallmentDocument(fragment: Fragment, url: String) = openLink(fragment, url)
}
