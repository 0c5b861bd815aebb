/*
 * Sets up a payment SDK for one order and, once the user is authorised and the payment is created,
 * opens the SDK's processing screen. The extension fills the shared SdkConfig singleton: language,
 * brand colour, screen size, host and callbacks, with the per-session fields cleared. It then
 * builds two Retrofit clients and registers the repositories in RepositoryProvider. Only after
 * that does it call blAuth, whose token callback creates the payment and whose success callback
 * starts StartProcessingActivity. When processing ends, the stored close handler reopens
 * RootActivity with a result link.
 */
package kz.lanvotia.mobile.util.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.Toast
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.FragmentActivity
import syraren.api.ApayApi
import syraren.api.LogglyApi
import com.google.gson.GsonBuilder
import sdk.config.SdkConfig
import core.ToastUtils
import io.sentry.android.core.SentryLogcatAdapter
import kz.syraren.apay_android.SyraRenSdk
import kz.syraren.apay_android.network.repository.AuthRepository
import kz.syraren.apay_android.network.repository.CardRepository
import kz.syraren.apay_android.network.repository.CreatePaymentRepository
import kz.syraren.apay_android.network.repository.GooglePayRepository
import kz.syraren.apay_android.network.repository.MerchantsRepository
import kz.syraren.apay_android.network.repository.PaymentsRepository
import kz.syraren.apay_android.ui.bl_components.blAuth
import kz.syraren.apay_android.ui.pages.startview.StartProcessingActivity
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.root.RootActivity
import network.Languages
import apilog.LogglyReporter
import app.network.HttpClientFactory
import app.network.NetworkCheckInterceptor
import okhttp3.logging.HttpLoggingInterceptor
import app.order.models.SyraRenRequest
import repository.RepositoryProvider
import result.HostUtils
import theme.AppColors
import timber.log.Timber

fun FragmentActivity.initSyraRenSDK(syraRen: SyraRenRequest) {
    // RU is chosen only when the request's language equals Languages.RU.code; any other value
    // falls back to KZ.
    val lang = SyraRenSdk.Lang.RU.takeIf { syraRen.lang == Languages.RU.code } ?: SyraRenSdk.Lang.KZ

    val phone = syraRen.orderParams.phone
    val color = Color(getColor(R.color.pds_orange_100))

    // Stored as SdkConfig.onResultCallback; it receives the SDK's activity and whether processing
    // succeeded.
    val actionOnCloseProcessing = { activity: Activity, isSuccess: Boolean ->
        try {
            activity.startActivity(
                Intent(activity, RootActivity::class.java).apply {
                    // For orderId "A1" and a success, the link carries orderId=A1&status=success;
                    // appendQueryParameter encodes the values.
                    data = Uri.parse("https://www.shop.example/checkout?source=result")
                        .buildUpon()
                        .appendQueryParameter("orderId", syraRen.orderId)
                        .appendQueryParameter("status", "success".takeIf { isSuccess }
                            ?: "failure")
                        .build()
                    action = Intent.ACTION_VIEW
                    // CLEAR_TASK only takes effect together with NEW_TASK; the pair wipes the
                    // current task so RootActivity starts as its new root.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                },
            )
        } catch (e: Exception) {
            // A failed launch is only logged; finish still runs, so the processing screen closes
            // either way.
            Timber.e(e)
        }

        activity.finish()
    }

    try {
        // If the lookup throws, screenHeight and screenWidth keep whatever values they held
        // before.
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // API 30 and above read the current window bounds; older versions fall back to the
        // deprecated display metrics. Both give pixels.
        if (Build.VERSION.SDK_INT >= 30) {
            SdkConfig.screenHeight = windowManager.currentWindowMetrics.bounds.height()
            SdkConfig.screenWidth = windowManager.currentWindowMetrics.bounds.width()
        } else {
            val displayMetrics = DisplayMetrics()

            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            SdkConfig.screenHeight = displayMetrics.heightPixels
            SdkConfig.screenWidth = displayMetrics.widthPixels
        }
    } catch (e: Exception) {
        // window manager not found exception
    }

    AppColors.color.value = color

    // The session, callbacks and cached Google Pay, render, merchant and card data are reset so
    // nothing from an earlier checkout carries over.
    SdkConfig.paymentSession = null
    // With useSandbox true, isProduction is false and the second host below is chosen.
    SdkConfig.isProduction = !syraRen.useSandbox
    SdkConfig.isConfigured = true
    SdkConfig.baseUrl = HostUtils.local(if (SdkConfig.isProduction) {
        "https://ps.syraren.kz/acquiring-api/sdk/"
    } else {
        "https://sps.syraren.kz/acquiring-api/sdk/"
    })
    SdkConfig.phone = phone
    SdkConfig.email = syraRen.email
    SdkConfig.language = lang.lang
    SdkConfig.isActive = true
    SdkConfig.onFinishCallback = null
    SdkConfig.onErrorCallback = null
    // This lambda captures syraRen, so the close handler always reports this call's orderId.
    SdkConfig.onResultCallback = actionOnCloseProcessing
    SdkConfig.googlePayData = null
    SdkConfig.renderOptions = null
    SdkConfig.merchantData = null
    SdkConfig.cardData = null

    // The interceptors get the application context rather than this activity.
    val appContext = applicationContext

    // Client for the payment API, with HTTP logging
    val apiRetrofit = if (SdkConfig.baseUrl.isBlank()) {
        SentryLogcatAdapter.e(
            "SyraRen",
            "ВНИМАНИЕ! Не была выполнена функция initOnCreate()",
        )
        null
    } else {
        val interceptor = NetworkCheckInterceptor(appContext)
        val gson = GsonBuilder().create()
        val loggingInterceptor = HttpLoggingInterceptor()
        // BASIC logs request and response lines only, not headers or bodies.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        HttpClientFactory.createRetrofit(
            HttpClientFactory.createOkHttpClient(interceptor, loggingInterceptor),
            gson,
        )
    }
    val api = apiRetrofit!!.create(ApayApi::class.java)

    // Client for Loggly, without HTTP logging
    val logglyRetrofit = if (SdkConfig.baseUrl.isBlank()) {
        SentryLogcatAdapter.e(
            "SyraRen",
            "ВНИМАНИЕ! Не была выполнена функция initOnCreate()",
        )
        null
    } else {
        val interceptor = NetworkCheckInterceptor(appContext)
        val gson = GsonBuilder().create()
        HttpClientFactory.createRetrofit(
            HttpClientFactory.createOkHttpClient(interceptor, null),
            gson,
        )
    }
    val logglyApi = logglyRetrofit!!.create(LogglyApi::class.java)

    // All six payment repositories share the same ApayApi instance; only the reporter uses the
    // Loggly client.
    RepositoryProvider.authRepository = AuthRepository(api)
    RepositoryProvider.cardRepository = CardRepository(api)
    RepositoryProvider.googlePayRepository = GooglePayRepository(api)
    RepositoryProvider.paymentsRepository = PaymentsRepository(api)
    RepositoryProvider.createPaymentRepository = CreatePaymentRepository(api)
    RepositoryProvider.merchantsRepository = MerchantsRepository(api)
    RepositoryProvider.logglyReporter = LogglyReporter(logglyApi)

    //Инициализация авторизации Block

    blAuth(
        { token ->
            //Далее инициализация создания платежа
            SyraRenSdk.createPayment(
                token,
                syraRen.orderParams.failureCallback,
                syraRen.orderParams.successCallback,
                syraRen.orderParams.purchaseAmount.toDouble(),
                syraRen.accountId,
                syraRen.orderParams.invoiceId,
                syraRen.orderParams.orderNumber,
                { _ ->
                    if (SdkConfig.orderId != null) {
                        // A non-null SdkConfig.orderId is taken to mean the payment exists;
                        // isInitialized is set before the processing screen opens.
                        SdkConfig.isInitialized = true
                        startActivity(
                            Intent(
                                this,
                                StartProcessingActivity::class.java,
                            ),
                        )
                    } else {
                        // Without an orderId the user sees a short toast, the error is logged, and
                        // no screen is started.
                        Toast.makeText(
                            this,
                            "Что-то пошло не так",
                            Toast.LENGTH_SHORT,
                        ).show()
                        SentryLogcatAdapter.e(
                            "SyraRen",
                            "Нужно предварительно выполнить авторизацию и создание платежа",
                        )
                    }
                },
                {
                    // Raised when payment creation fails; the same generic error string is shown.
                    ToastUtils.show(this, getString(R.string.error_unknown), true)
                },
            )
        },
        {
            // Raised when authorisation fails, in which case createPayment is never called.
            ToastUtils.show(this, getString(R.string.error_unknown), true)
        },
        null,
        syraRen.orderParams.password,
        syraRen.orderParams.terminalId,
        syraRen.orderParams.shopId,
    )
}
