/*
 * Converts CurrentPaymentPlanWithPartnerCode to and from a JSON object with the keys
 * currentPlanPayment and partnerCode. Each value goes through an adapter fetched once from the
 * given Moshi when the adapter is built. fromJson reads the object key by key into local variables
 * and then builds the model, and toJson writes both keys in a fixed order.
 */
package kz.lanvotia.mobile.technoinstallments.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CurrentPaymentPlanWithPartnerCodeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CurrentPaymentPlanWithPartnerCode>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is currentPlanPayment, which
   * fills paymentPlan, and 1 is partnerCode.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currentPlanPayment",
      "partnerCode")

  private val paymentPlanAdapter: JsonAdapter<CurrentPaymentPlan?> =
      moshi.adapter(CurrentPaymentPlan::class.java, emptySet(), "paymentPlan")

  private val partnerCodeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "partnerCode")

  override fun fromJson(reader: JsonReader): CurrentPaymentPlanWithPartnerCode {
    var paymentPlan: CurrentPaymentPlan? = null
    var partnerCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and a key missing from the input leaves
        // that field null.
        0 -> paymentPlan = paymentPlanAdapter.fromJson(reader)
        1 -> partnerCode = partnerCodeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CurrentPaymentPlanWithPartnerCode(
      paymentPlan = paymentPlan,
      partnerCode = partnerCode,
    )
  }

  override fun toJson(writer: JsonWriter, value_: CurrentPaymentPlanWithPartnerCode?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentPlanPayment")
    paymentPlanAdapter.toJson(writer, value_.paymentPlan)
    writer.name("partnerCode")
    partnerCodeAdapter.toJson(writer, value_.partnerCode)
    writer.endObject()
  }

  /**
   * The capacity of 55 is 21 characters for the prefix, 33 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("CurrentPaymentPlanWithPartnerCode").append(')') }
}
