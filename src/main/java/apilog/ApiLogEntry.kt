/*
 * Builds one log record of an API call for Gson serialization. The constructor takes the request
 * and response details. The other fields are filled once, at construction, from SdkConfig, the
 * device's Build values, a UTC clock reading and the page of the first registered PageProvider.
 * Each SerializedName gives the field's JSON key. equals and hashCode cover every field, including
 * the construction-time ones, so two entries for the same call built in different seconds are not
 * equal.
 */
package apilog

import android.os.Build
import sdk.config.SdkConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Any constructor value may be null, and Gson leaves null fields out of its output unless
 * serializeNulls is enabled.
 */
class ApiLogEntry(
    @com.google.gson.annotations.SerializedName(value = "url") private val url: String?,
    @com.google.gson.annotations.SerializedName(value = "method") private val method: String?,
    @com.google.gson.annotations.SerializedName(value = "response_code") private var responseCode: String?,
    @com.google.gson.annotations.SerializedName(value = "body_params") private var bodyParams: String?,
    @com.google.gson.annotations.SerializedName(value = "response") private var response: String?,
    @com.google.gson.annotations.SerializedName(value = "messages") private var messages: String?
) {

    @com.google.gson.annotations.SerializedName(value = "platform")
    private val platform = "Android"

    /**
     * Read from SdkConfig.merchantName when the entry is created, so a later change to the config
     * does not alter entries that already exist.
     */
    @com.google.gson.annotations.SerializedName(value = "phone")
    private val phone: String? = SdkConfig.merchantName

    /**
     * Captured once at construction; the pattern prints a literal Z and the formatter uses the UTC
     * zone, so the string is UTC time.
     */
    @com.google.gson.annotations.SerializedName(value = "time")
    private val time: String = @Suppress("ConstantLocale") SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss'Z'"
    )
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date())
        .replace("(\\d\\d)(\\d\\d)\$".toRegex(), "$1:$2") // inserts a colon into a trailing four-digit zone offset

    /**
     * Joins brand and model with a space; for example, brand "Google" and model "Pixel 7" give
     * "Google Pixel 7".
     */
    @com.google.gson.annotations.SerializedName(value = "model")
    private val model: String = "${Build.BRAND} ${Build.MODEL}"

    @com.google.gson.annotations.SerializedName(value = "os_version")
    private val osVersion: String = Build.VERSION.RELEASE

    @com.google.gson.annotations.SerializedName(value = "SDK_version")
    private val sdkVersion: String = "2.1.2"

    /**
     * Only the first observer slot is consulted. An empty list or a collected weak referent gives
     * an empty string.
     */
    @com.google.gson.annotations.SerializedName(value = "page")
    private var page: String = ApiLogObservers.observers.getOrNull(0)?.get()?.getPage() ?: ""

    /**
     * An empty string is used when SdkConfig.email is null.
     */
    @com.google.gson.annotations.SerializedName(value = "orderNumber")
    private var orderNumber: String = SdkConfig.email ?: ""

    @com.google.gson.annotations.SerializedName(value = "invoiceId")
    private var invoiceId: String = SdkConfig.description

    /**
     * "PROD" when SdkConfig.isLoggingEnabled is true, otherwise "TEST"; fixed for the life of the
     * entry.
     */
    @com.google.gson.annotations.SerializedName(value = "env")
    private var env: String = if (SdkConfig.isLoggingEnabled) "PROD" else "TEST"

    /**
     * Compares all sixteen fields one by one and stops at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiLogEntry) return false

        if (url != other.url) return false
        if (method != other.method) return false
        if (responseCode != other.responseCode) return false
        if (bodyParams != other.bodyParams) return false
        if (response != other.response) return false
        if (messages != other.messages) return false
        if (platform != other.platform) return false
        if (phone != other.phone) return false
        if (time != other.time) return false
        if (model != other.model) return false
        if (osVersion != other.osVersion) return false
        if (sdkVersion != other.sdkVersion) return false
        if (page != other.page) return false
        if (orderNumber != other.orderNumber) return false
        if (invoiceId != other.invoiceId) return false
        if (env != other.env) return false

        return true
    }

    /**
     * Folds the same sixteen fields as equals, in the same order, with multiplier 31 and 0 for
     * nulls, so equal entries always hash the same.
     */
    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + (method?.hashCode() ?: 0)
        result = 31 * result + (responseCode?.hashCode() ?: 0)
        result = 31 * result + (bodyParams?.hashCode() ?: 0)
        result = 31 * result + (response?.hashCode() ?: 0)
        result = 31 * result + (messages?.hashCode() ?: 0)
        result = 31 * result + platform.hashCode()
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + time.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + osVersion.hashCode()
        result = 31 * result + sdkVersion.hashCode()
        result = 31 * result + page.hashCode()
        result = 31 * result + orderNumber.hashCode()
        result = 31 * result + invoiceId.hashCode()
        result = 31 * result + env.hashCode()
        return result
    }

    /**
     * The labels "message" and "timestamp" here differ from the JSON keys "messages" and "time".
     */
    override fun toString(): String {
        return "ApiLogEntry(url=$url, method=$method, responseCode=" +
                "$responseCode, bodyParams=$bodyParams, response=$response" +
                ", message=$messages" +
                ", platform=$platform, phone=$phone, timestamp=$time" +
                ", model=$model, osVersion=$osVersion, sdkVersion=$sdkVersion" +
                ", page=$page, orderNumber=$orderNumber, invoiceId=$invoiceId" +
                ", env=$env" +
                ")"
    }
}
