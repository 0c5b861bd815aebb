/*
 * Rebuilds the checkout screen's navigation arguments from an Android Bundle. fromBundle reads
 * each of the fifteen values by its key. When a key is absent it falls back to false for flags and
 * null for strings. It then passes all of them, in declaration order, to the data class
 * constructor.
 */
package pridelia

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The defaults match the fallbacks in fromBundle, so an empty bundle yields the same object as
 * calling the constructor with no arguments.
 */
data class CheckoutMainFragmentArgs(
    val tradeIn: Boolean = false,
    val airbaOrderId: String? = null,
    val iinVerificationStatus: String? = null,
    val iinSso: String? = null,
    val iin: String? = null,
    val loanAppId: String? = null,
    val uuid: String? = null,
    val referenceId: String? = null,
    val verified: Boolean = false,
    val notOrderJustVerification: Boolean = false,
    val openTechInstallmentCalc: Boolean = false,
    val fromOfflineBroker: Boolean = false,
    val storeId: String? = null,
    val merchantCode: String? = null,
    val source: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): CheckoutMainFragmentArgs {
            // Sets this class's loader before any read, so values the bundle must unparcel resolve
            // against the app's own classes.
            bundle.setClassLoader(CheckoutMainFragmentArgs::class.java.classLoader)
            val tmpTradeIn: Boolean
            // containsKey only chooses between reading and the default. A key that is present but
            // holds another type still reads as false for booleans or null for strings, because
            // Bundle returns its own default in that case.
            if (bundle.containsKey("tradeIn")) {
                tmpTradeIn = bundle.getBoolean("tradeIn")
            } else {
                tmpTradeIn = false
            }
            val tmpAirbaOrderId: String?
            if (bundle.containsKey("airbaOrderId")) {
                tmpAirbaOrderId = bundle.getString("airbaOrderId")
            } else {
                tmpAirbaOrderId = null
            }
            val tmpIinVerificationStatus: String?
            if (bundle.containsKey("iinVerificationStatus")) {
                tmpIinVerificationStatus = bundle.getString("iinVerificationStatus")
            } else {
                tmpIinVerificationStatus = null
            }
            val tmpIinSso: String?
            if (bundle.containsKey("iinSso")) {
                tmpIinSso = bundle.getString("iinSso")
            } else {
                tmpIinSso = null
            }
            val tmpIin: String?
            if (bundle.containsKey("iin")) {
                tmpIin = bundle.getString("iin")
            } else {
                tmpIin = null
            }
            val tmpLoanAppId: String?
            if (bundle.containsKey("loanAppId")) {
                tmpLoanAppId = bundle.getString("loanAppId")
            } else {
                tmpLoanAppId = null
            }
            val tmpUuid: String?
            if (bundle.containsKey("uuid")) {
                tmpUuid = bundle.getString("uuid")
            } else {
                tmpUuid = null
            }
            val tmpReferenceId: String?
            if (bundle.containsKey("referenceId")) {
                tmpReferenceId = bundle.getString("referenceId")
            } else {
                tmpReferenceId = null
            }
            val tmpVerified: Boolean
            if (bundle.containsKey("verified")) {
                tmpVerified = bundle.getBoolean("verified")
            } else {
                tmpVerified = false
            }
            val tmpNotOrderJustVerification: Boolean
            if (bundle.containsKey("notOrderJustVerification")) {
                tmpNotOrderJustVerification = bundle.getBoolean("notOrderJustVerification")
            } else {
                tmpNotOrderJustVerification = false
            }
            val tmpOpenTechInstallmentCalc: Boolean
            // Three keys are snake_case (this one, from_offline_broker and merchant_code), while
            // the rest match the property names. A bundle keyed by property name, for example
            // merchantCode set to "M1", leaves merchantCode null, because only merchant_code is
            // looked up.
            if (bundle.containsKey("open_tech_installment_calc")) {
                tmpOpenTechInstallmentCalc = bundle.getBoolean("open_tech_installment_calc")
            } else {
                tmpOpenTechInstallmentCalc = false
            }
            val tmpFromOfflineBroker: Boolean
            if (bundle.containsKey("from_offline_broker")) {
                tmpFromOfflineBroker = bundle.getBoolean("from_offline_broker")
            } else {
                tmpFromOfflineBroker = false
            }
            val tmpStoreId: String?
            if (bundle.containsKey("storeId")) {
                tmpStoreId = bundle.getString("storeId")
            } else {
                tmpStoreId = null
            }
            val tmpMerchantCode: String?
            if (bundle.containsKey("merchant_code")) {
                tmpMerchantCode = bundle.getString("merchant_code")
            } else {
                tmpMerchantCode = null
            }
            val tmpSource: String?
            if (bundle.containsKey("source")) {
                tmpSource = bundle.getString("source")
            } else {
                tmpSource = null
            }
            // The arguments are positional, so they must follow the constructor's declared order.
            // Swapping two strings such as iinSso and iin would still compile but would mix up the
            // values.
            return CheckoutMainFragmentArgs(tmpTradeIn, tmpAirbaOrderId, tmpIinVerificationStatus,
                    tmpIinSso, tmpIin, tmpLoanAppId, tmpUuid, tmpReferenceId, tmpVerified,
                    tmpNotOrderJustVerification, tmpOpenTechInstallmentCalc, tmpFromOfflineBroker,
                    tmpStoreId, tmpMerchantCode, tmpSource)
        }
    }
}
