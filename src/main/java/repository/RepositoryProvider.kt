package repository

import apilog.LogglyReporter
import kz.syraren.apay_android.network.repository.AuthRepository
import kz.syraren.apay_android.network.repository.CardRepository
import kz.syraren.apay_android.network.repository.CreatePaymentRepository
import kz.syraren.apay_android.network.repository.GooglePayRepository
import kz.syraren.apay_android.network.repository.MerchantsRepository
import kz.syraren.apay_android.network.repository.PaymentsRepository

/**
 * The payment SDK's repositories, set by initSyraRenSDK for each payment and read by the SDK's
 * steps and pages; null until then.
 */
internal object RepositoryProvider {
    var authRepository: AuthRepository? = null
    var cardRepository: CardRepository? = null
    var googlePayRepository: GooglePayRepository? = null
    var paymentsRepository: PaymentsRepository? = null
    var createPaymentRepository: CreatePaymentRepository? = null
    var merchantsRepository: MerchantsRepository? = null
    var logglyReporter: LogglyReporter? = null
}
