/*
 * Converts Credit to and from a JSON object with sixteen keys. fromJson reads the keys in any
 * order into locals and records in a bitmask which ones appeared. When all sixteen were seen, it
 * calls the plain constructor; otherwise it calls the reflective defaults constructor, which fills
 * the rest from Credit's defaults. The options list, the bit numbers, both constructor calls and
 * the reflective parameter list must all follow Credit's constructor order, so adding or moving a
 * property means changing each of them.
 */
package kz.lanvotia.domain.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import kz.lanvotia.domain.models.order.Action

@Suppress("unused")
class CreditJsonAdapter(moshi: Moshi) : JsonAdapter<Credit>() {
  /**
   * A key's position here is both its when branch and the bit it clears: offer_id is index 5 and
   * clears 0x0020.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "contract_number", "documents", "duration",
      "monthly_payment", "offer_id", "partner", "partner_status", "payment_type", "product_code",
      "redirect_url", "reference_id", "type", "title", "image", "actions")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "amount")
  private val documentsAdapter: JsonAdapter<Documents?> = moshi.adapter(Documents::class.java,
      emptySet(), "documents")
  /**
   * javaObjectType selects the boxed Integer adapter, so duration can hold null.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "duration")
  private val actionListAdapter: JsonAdapter<List<Action>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Action::class.java), emptySet(), "actions")

  /**
   * Caches the reflective constructor across calls. Two threads racing on the first lookup may
   * each fetch and store it, and either way they get the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Credit>? = null

  override fun fromJson(reader: JsonReader): Credit {
    var amount: String? = null
    var contractNumber: String? = null
    var documents: Documents? = null
    var duration: Int? = null
    var monthlyPayment: String? = null
    var offerId: String? = null
    var partner: String? = null
    var partnerStatus: String? = null
    var paymentType: String? = null
    var productCode: String? = null
    var redirectUrl: String? = null
    var referenceId: String? = null
    var type: String? = null
    var title: String? = null
    var image: String? = null
    var actions: List<Action>? = null
    // Starts with all 32 bits set, and each key read clears its own bit. A bit still set among the
    // low sixteen therefore marks a property that was absent and must take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          amount = stringAdapter.fromJson(reader)
          // A key present with an explicit JSON null still clears its bit and passes null as the
          // value; since every Credit default is null, this ends the same as an absent key.
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          contractNumber = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0002.inv()
        }
        2 -> {
          documents = documentsAdapter.fromJson(reader)
          mask0 = mask0 and 0x0004.inv()
        }
        3 -> {
          duration = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0x0008.inv()
        }
        4 -> {
          monthlyPayment = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0010.inv()
        }
        5 -> {
          offerId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0020.inv()
        }
        6 -> {
          partner = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0040.inv()
        }
        7 -> {
          partnerStatus = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0080.inv()
        }
        8 -> {
          paymentType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0100.inv()
        }
        9 -> {
          productCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0200.inv()
        }
        10 -> {
          redirectUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0400.inv()
        }
        11 -> {
          referenceId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0800.inv()
        }
        12 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          image = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          actions = actionListAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
      }
    }
    reader.endObject()
    // The upper sixteen bits are never cleared, so the all-present value is 0xffff0000 rather than
    // 0.
    if (mask0 == 0xffff0000.toInt()) {
      // Every field was present, call the constructor directly
      @Suppress("UNCHECKED_CAST")
      return Credit(amount, contractNumber, documents, duration, monthlyPayment, offerId,
          partner, partnerStatus, paymentType, productCode, redirectUrl, referenceId, type, title,
          image, actions)
    }
    // Some fields missing: use the synthetic defaults constructor, looked up once and cached
    val localConstructor: Constructor<Credit> = this.constructorRef ?:
        Credit::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Documents::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, List::class.java, Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java).also { this.constructorRef = it }
    // The parameter list looked up above is the sixteen property types, then an Int mask and a
    // DefaultConstructorMarker, the shape Kotlin gives a constructor with default arguments; the
    // trailing null fills the marker slot. Example: if the JSON holds only amount and duration,
    // mask0 is 0xfffffff6, so those two come from the arguments and the other fourteen take their
    // defaults.
    return localConstructor.newInstance(
        amount,
        contractNumber,
        documents,
        duration,
        monthlyPayment,
        offerId,
        partner,
        partnerStatus,
        paymentType,
        productCode,
        redirectUrl,
        referenceId,
        type,
        title,
        image,
        actions,
        mask0,
        null
    )
  }

  /**
   * A null Credit is rejected here instead of being written as JSON null, so callers that need
   * that must use the nullSafe wrapper the message names.
   */
  override fun toJson(writer: JsonWriter, value: Credit?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All sixteen keys are named on every write, in this fixed order. rate, overpayment and
    // productName are not among them, so they do not survive a JSON round trip.
    writer.beginObject()
    writer.name("amount")
    stringAdapter.toJson(writer, value.amount)
    writer.name("contract_number")
    stringAdapter.toJson(writer, value.contractNumber)
    writer.name("documents")
    documentsAdapter.toJson(writer, value.documents)
    writer.name("duration")
    integerAdapter.toJson(writer, value.duration)
    writer.name("monthly_payment")
    stringAdapter.toJson(writer, value.monthlyPayment)
    writer.name("offer_id")
    stringAdapter.toJson(writer, value.offerId)
    writer.name("partner")
    stringAdapter.toJson(writer, value.partner)
    writer.name("partner_status")
    stringAdapter.toJson(writer, value.partnerStatus)
    writer.name("payment_type")
    stringAdapter.toJson(writer, value.paymentType)
    writer.name("product_code")
    stringAdapter.toJson(writer, value.productCode)
    writer.name("redirect_url")
    stringAdapter.toJson(writer, value.redirectUrl)
    writer.name("reference_id")
    stringAdapter.toJson(writer, value.referenceId)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("actions")
    actionListAdapter.toJson(writer, value.actions)
    writer.endObject()
  }

  /**
   * 28 is the exact length of the text built: 20 characters for the prefix, 6 for Credit and 2 for
   * the parentheses.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Credit").append(')') }
}
