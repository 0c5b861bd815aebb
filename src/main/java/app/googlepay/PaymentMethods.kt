package app.googlepay

import sdk.config.SdkConfig
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds the Google Pay API version 2 allowedPaymentMethods JSON that startPayment sends.
 */
object PaymentMethods {
	
	/**
	 * Returns the base card payment method specification
	 */
	fun baseCardPaymentMethod(): JSONObject = JSONObject()
		.put("type", "CARD")
		.put(
			"parameters",
			JSONObject()
				.put("allowedAuthMethods", JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS")))
				.put("allowedCardNetworks", JSONArray(listOf("AMEX", "MASTERCARD", "VISA")))
		)
	
	/**
	 * Returns an array of allowed payment methods with tokenization specification
	 */
	fun allowedPaymentMethods(): JSONArray {
		// The card method gains a gateway tokenization spec whose gateway and merchant id come
		// from SdkConfig.returnUrl and SdkConfig.cardMask.
		return JSONArray().put(baseCardPaymentMethod().put(
			"tokenizationSpecification", JSONObject()
				.put("type", "PAYMENT_GATEWAY")
				.put("parameters", JSONObject(
					mapOf("gateway" to SdkConfig.returnUrl, "gatewayMerchantId" to SdkConfig.cardMask)
				))
		)
		)
	}
}
