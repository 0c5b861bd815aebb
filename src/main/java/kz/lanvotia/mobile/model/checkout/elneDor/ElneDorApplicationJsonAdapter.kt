/*
 * Reads and writes an ElneDorApplication as a JSON object with six keys. Each key is handled by
 * its own Moshi adapter, which is resolved once when this adapter is built. Reading matches keys
 * through the options table, so the index that selectName returns must follow the order of the
 * names in options. Every field is nullable: absent keys stay null and unknown keys are skipped.
 * The JSON key id fills the applicationId property, and applicationId is written back under id.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

public class ElneDorApplicationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ElneDorApplication>() {
  /**
   * The index order here drives the when branches in fromJson, where createdAt is 0 and status is
   * 5. Reordering these names without renumbering the branches would assign values to the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "customer",
      "id", "loanDetails", "orderDetails", "status")

  private val createdAtAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "createdAt")

  private val customerAdapter: JsonAdapter<SyraRenCustomer?> =
      moshi.adapter(SyraRenCustomer::class.java, emptySet(), "customer")

  private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  private val loanDetailsAdapter: JsonAdapter<SyraRenLoanDetails?> =
      moshi.adapter(SyraRenLoanDetails::class.java, emptySet(), "loanDetails")

  private val orderDetailsAdapter: JsonAdapter<SyraRenOrderDetails?> =
      moshi.adapter(SyraRenOrderDetails::class.java, emptySet(), "orderDetails")

  private val statusAdapter: JsonAdapter<ApplicationStatus?> =
      moshi.adapter(ApplicationStatus::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): ElneDorApplication? {
    reader.beginObject()
    var createdAt: Date? = null
    var customer: SyraRenCustomer? = null
    var id: String? = null
    var loanDetails: SyraRenLoanDetails? = null
    var orderDetails: SyraRenOrderDetails? = null
    var status: ApplicationStatus? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> createdAt = createdAtAdapter.fromJson(reader)
        1 -> customer = customerAdapter.fromJson(reader)
        2 -> id = idAdapter.fromJson(reader)
        3 -> loanDetails = loanDetailsAdapter.fromJson(reader)
        4 -> orderDetails = orderDetailsAdapter.fromJson(reader)
        5 -> status = statusAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader is left after this object for the caller, such as a
    // list adapter that goes on to the next element.
    reader.endObject()
    return ElneDorApplication(
        createdAt = createdAt,
        customer = customer,
        applicationId = id,
        loanDetails = loanDetails,
        orderDetails = orderDetails,
        status = status,
    )
  }

  /**
   * Writes all six keys in a fixed order and passes null field values on to the field adapters. A
   * null application itself is rejected, so callers that need null output must wrap this adapter
   * with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: ElneDorApplication?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createdAt")
    createdAtAdapter.toJson(writer, value_.createdAt)
    writer.name("customer")
    customerAdapter.toJson(writer, value_.customer)
    writer.name("id")
    idAdapter.toJson(writer, value_.applicationId)
    writer.name("loanDetails")
    loanDetailsAdapter.toJson(writer, value_.loanDetails)
    writer.name("orderDetails")
    orderDetailsAdapter.toJson(writer, value_.orderDetails)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ElneDorApplication").append(')') }
}
