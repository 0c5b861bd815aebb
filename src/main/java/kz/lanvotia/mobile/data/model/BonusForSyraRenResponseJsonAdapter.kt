/*
 * Converts BonusForSyraRenResponse to and from JSON for Moshi. fromJson matches each key against
 * options by index, decodes the value through a delegate adapter and clears one bit of a mask per
 * key seen. The mask then picks either the plain constructor or a cached reflective
 * default-argument constructor. toJson writes all three keys in a fixed order.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BonusForSyraRenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BonusForSyraRenResponse>() {
  /**
   * Index order must match the when branches in fromJson: 0 bonus_amount, 1 bonus_type, 2
   * total_bonus_amount.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bonus_amount", "bonus_type",
      "total_bonus_amount")

  /**
   * One adapter serves both bonusAmount and totalBonusAmount.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "bonusAmount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "bonusType")

  @Volatile
  private var constructorRef: Constructor<BonusForSyraRenResponse>? = null

  override fun fromJson(reader: JsonReader): BonusForSyraRenResponse {
    var bonusAmount: Int? = null
    var bonusType: String? = null
    var totalBonusAmount: Int? = null
    // All bits start set; bits 0, 1 and 2 are cleared when their keys appear, even when the value
    // is an explicit null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed with their values so the loop stays aligned.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          bonusAmount = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          bonusType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          totalBonusAmount = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
      }
    }
    reader.endObject()
    // All three keys seen clears exactly bits 0 to 2, giving 0xfffffff8, so no default is needed;
    // with only bonus_amount present the mask is 0xfffffffe and the else branch runs.
    if (mask0 == 0xfffffff8.toInt()) {
      return BonusForSyraRenResponse(
          bonusAmount = bonusAmount,
          bonusType = bonusType,
          totalBonusAmount = totalBonusAmount
      )
    } else {
      @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
      var localConstructor: Constructor<BonusForSyraRenResponse>? = constructorRef
      if (localConstructor == null) {
        // Kotlin's synthetic constructor takes the three properties, then an int mask whose set
        // bits mean use the default, then a marker, passed here as null.
        localConstructor = BonusForSyraRenResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        // Cached after the first lookup; concurrent lookups find the same constructor, so a
        // repeated write is harmless.
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(bonusAmount, bonusType, totalBonusAmount, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: BonusForSyraRenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bonus_amount")
    intAdapter.toJson(writer, value_.bonusAmount)
    writer.name("bonus_type")
    nullableStringAdapter.toJson(writer, value_.bonusType)
    writer.name("total_bonus_amount")
    intAdapter.toJson(writer, value_.totalBonusAmount)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("BonusForSyraRenResponse").append(')') }
}
