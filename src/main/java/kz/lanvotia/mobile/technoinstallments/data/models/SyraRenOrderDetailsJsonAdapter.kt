/*
 * Converts SyraRenOrderDetails to and from JSON while tracking which constructor defaults must
 * apply. fromJson reads keys into locals and clears a bit in mask0 for each defaulted parameter it
 * sees. If both were seen, it calls the constructor directly; otherwise it calls the synthetic
 * defaults constructor through reflection, caching that constructor in constructorRef. toJson
 * writes all five keys in fixed order and ignores the mask.
 */
package kz.lanvotia.mobile.technoinstallments.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class SyraRenOrderDetailsJsonAdapter(moshi: Moshi) :
    JsonAdapter<SyraRenOrderDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("city",
      "delivery",
      "goods",
      "orderNumber",
      "totalSum")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "city")

  private val nullableSyraRenDeliveryDetailsAdapter:
      JsonAdapter<SyraRenDeliveryDetails?> =
      moshi.adapter(SyraRenDeliveryDetails::class.java, emptySet(), "delivery")

  private val nullableListOfSyraRenGoodAdapter: JsonAdapter<List<SyraRenGood>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SyraRenGood::class.java),
      emptySet(), "goods")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "totalSum")

  @Volatile
  private var constructorRef: Constructor<SyraRenOrderDetails>? = null

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SyraRenOrderDetails").append(')') }

  public override fun fromJson(reader: JsonReader): SyraRenOrderDetails {
    var city: String? = null
    var delivery: SyraRenDeliveryDetails? = null
    var goods: List<SyraRenGood>? = null
    var orderNumber: String? = null
    var totalSum: Int? = null
    // Bit i set means parameter i takes its default. Starting from -1 sets every bit, and only bit
    // 0 (city) and bit 3 (orderNumber) are ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          city = nullableStringAdapter.fromJson(reader)
          // Cleared even when the JSON value is null, because an explicit null still counts as
          // given.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> delivery = nullableSyraRenDeliveryDetailsAdapter.fromJson(reader)
        2 -> goods = nullableListOfSyraRenGoodAdapter.fromJson(reader)
        3 -> {
          orderNumber = nullableStringAdapter.fromJson(reader)
          // Bit 3, because orderNumber is the fourth constructor parameter.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> totalSum = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff6 is -1 with bits 0 and 3 cleared. Example: JSON with only "city" leaves mask0 =
    // 0xfffffffe, so the reflective path runs and orderNumber takes its default.
    return if (mask0 == 0xfffffff6.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      SyraRenOrderDetails(
          city = city,
          delivery = delivery,
          goods = goods,
          orderNumber = orderNumber,
          totalSum = totalSum
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<SyraRenOrderDetails> = this.constructorRef ?:
          SyraRenOrderDetails::class.java.getDeclaredConstructor(String::class.java,
          SyraRenDeliveryDetails::class.java, List::class.java, String::class.java,
          Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the looked-up signature: the five values, then mask0 as the int mask,
      // then null for the marker; values in masked slots are replaced by defaults.
      localConstructor.newInstance(
          city,
          delivery,
          goods,
          orderNumber,
          totalSum,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: SyraRenOrderDetails?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("city")
    nullableStringAdapter.toJson(writer, value.city)
    writer.name("delivery")
    nullableSyraRenDeliveryDetailsAdapter.toJson(writer, value.delivery)
    writer.name("goods")
    nullableListOfSyraRenGoodAdapter.toJson(writer, value.goods)
    writer.name("orderNumber")
    nullableStringAdapter.toJson(writer, value.orderNumber)
    writer.name("totalSum")
    nullableIntAdapter.toJson(writer, value.totalSum)
    writer.endObject()
  }
}
