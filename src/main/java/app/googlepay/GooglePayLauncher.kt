/*
 * Drives a Google Pay purchase from a ComponentActivity. The constructor registers a result
 * handler and creates a GooglePayCheckoutViewModel. startPayment builds a request from
 * PaymentMethods and SdkConfig, has the view model's payments client load it, and hands the
 * finished task to that handler. On success the handler updates the view model's state from the
 * parsed JSON and forwards the raw JSON to blProcessGooglePay; on an error status it opens an
 * error screen. Registration happens in the constructor, so an instance must exist before the
 * activity is started.
 */
package app.googlepay

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import sdk.config.openError
import sdk.config.SdkConfig
import io.sentry.android.core.SentryLogcatAdapter
import kz.syraren.apay_android.data.constant.ErrorsCode
import kz.syraren.apay_android.ui.bl_components.blProcessGooglePay
import kz.syraren.apay_android.ui.pages.googlepay.nativegp.CheckoutState
import kz.syraren.apay_android.ui.pages.googlepay.nativegp.GooglePayCheckoutViewModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.google.android.gms.wallet.contract.TaskResultContracts

/**
 * Class for handling Google Pay payment flow within an activity
 */
class GooglePayLauncher(
	private val activity: ComponentActivity,
) {
	
	/**
	 * Set once in init to a new view model, so it is non-null after construction.
	 */
	val viewModel: GooglePayCheckoutViewModel?

	private val resultLauncher: ActivityResultLauncher<Task<PaymentData>> =
		activity.registerForActivityResult(TaskResultContracts.GetPaymentDataResult()) { result ->
			when (result.status.statusCode) {
				
				// Payment completed successfully
				CommonStatusCodes.SUCCESS -> {
					val paymentData = result.result!!
					val dataIsUnknown = paymentData.toJson()
					if (SdkConfig.isLoggingEnabled && !SdkConfig.isProcessing) {
						Log.i("Google Pay result:", "payment data received")
					}
					// Marks Google Pay as usable on every successful result, before any parsing.
					viewModel?.mutableCanUseGooglePay?.value = true
					viewModel?.let { viewModel ->

						// Retrieve the value of the 'name' field from the paymentMethodData sub-object
						val result: String? = try {
							val jsonObject = JSONObject(dataIsUnknown)
							val paymentMethodData = jsonObject.getJSONObject("paymentMethodData")
							// Each getJSONObject or getString throws JSONException on a missing
							// key, so an absent info, billingAddress or name ends in the catch.
							val name = paymentMethodData.getJSONObject("info")
								.getJSONObject("billingAddress")
								.getString("name")

							// The token has to be present in the payment data
							paymentMethodData
								.getJSONObject("tokenizationData")
								.getString("token")
							// Reached only if the token lookup above succeeded, so a missing token
							// also yields null.
							name

						} catch (e: JSONException) {
							SentryLogcatAdapter.e("handlePaymentSuccess", "Error: $e")
							null
						}
						// A parsed name sets NotReady and a parse failure sets Error.
						if (result != null) {
							viewModel.mutableState.value = CheckoutState.NotReady()
						} else viewModel.mutableState.value = CheckoutState.Error()
					}


					// Called on every success, whatever the parse outcome and whether or not
					// viewModel exists.
					blProcessGooglePay(activity, dataIsUnknown)

				}
				
				// Internal error
				CommonStatusCodes.INTERNAL_ERROR ->

					openError(ErrorsCode.error_1.code, activity)

				// Statuses not listed, such as cancellation, fall through the when and do nothing.
				AutoResolveHelper.RESULT_ERROR -> openError(ErrorsCode.error_1.code, activity)
			}
		}

	/**
	 * Runs after resultLauncher is registered; the callback reads viewModel only when a result
	 * arrives, by which time it is set.
	 */
	init {
		viewModel = GooglePayCheckoutViewModel(activity.application)
	}
	
	fun startPayment() {

		// Google Pay API 2.0 request; the price comes from SdkConfig.amount.toString(), marked
		// FINAL, in KZT for country KZ.
		val paymentDataRequestJson = JSONObject()
			.put("apiVersion", 2)
			.put("apiVersionMinor", 0)
			.put("allowedPaymentMethods", PaymentMethods.allowedPaymentMethods())
			.put("merchantInfo", JSONObject().put("merchantName", "Example Merchant"))
			.put("shippingAddressRequired", false)
			.put("transactionInfo", JSONObject()
				.put("totalPrice", SdkConfig.amount.toString())
				.put("totalPriceStatus", "FINAL")
				.put("countryCode", "KZ")
				.put("currencyCode", "KZT"))
			.put("shippingAddressParameters", JSONObject()
				.put("phoneNumberRequired", false)
				.put("allowedCountryCodes", JSONArray(listOf("KZ")))
			)

		val paymentDataRequest: PaymentDataRequest = PaymentDataRequest.fromJson(paymentDataRequestJson.toString())
		val pm = viewModel?.paymentsClient?.loadPaymentData(paymentDataRequest)
		// The completed task goes to the launcher, which resolves it; with no view model or
		// payments client, nothing is launched.
		pm?.addOnCompleteListener { resultLauncher.launch(pm) }

	}
}
