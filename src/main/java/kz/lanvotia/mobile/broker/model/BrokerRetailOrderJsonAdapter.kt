/*
 * Converts BrokerRetailOrder to and from JSON with Moshi, using one delegate adapter per property
 * type, each looked up when the adapter is built. fromJson reads the keys in any order into local
 * variables and clears a bit in an int mask for each defaulted property it sees. It then checks
 * that the five required properties are present. If all sixteen defaulted properties were read, it
 * calls the primary constructor; otherwise it passes the mask to Kotlin's default-argument
 * constructor, which is found by reflection once and cached, so the absent properties take their
 * declared defaults. toJson writes all twenty-one keys in declaration order.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class BrokerRetailOrderJsonAdapter(moshi: Moshi) : JsonAdapter<BrokerRetailOrder>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the when
   * branches in fromJson: platform is 0 and totalCost is 20. A key not in the list yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("platform", "amount", "basket", "channel",
      "checkId", "cityId", "customer", "loanLength", "paymentPartners", "paymentTypeCode",
      "productType", "redirectUrl", "verificationId", "verificationSmsCode", "verificationSmsDateTime",
      "failureUrl", "address", "bonus", "paymentAmount", "prePayment", "totalCost")

  /**
   * This adapter is shared by all seven non-null String properties. The last argument only labels
   * the lookup with the first of them.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "platform")

  /**
   * Serves both amount and loanLength. Int::class.java is the primitive int type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "amount")

  private val basketAdapter: JsonAdapter<RetailBasket> =
      moshi.adapter(RetailBasket::class.java, emptySet(), "basket")

  private val customerAdapter: JsonAdapter<BrokerRetailOrder.Customer> =
      moshi.adapter(BrokerRetailOrder.Customer::class.java, emptySet(),
      "customer")

  /**
   * The parameterized List<PaymentPartner> type lets Moshi build a list adapter that decodes each
   * element with the PaymentPartner adapter.
   */
  private val paymentPartnersAdapter: JsonAdapter<List<BrokerRetailOrder.PaymentPartner>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BrokerRetailOrder.PaymentPartner::class.java),
      emptySet(), "paymentPartners")

  /**
   * Reads and writes verificationId, verificationSmsCode, verificationSmsDateTime and failureUrl,
   * keeping a JSON null as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "verificationId")

  private val addressAdapter: JsonAdapter<BrokerRetailOrder.Address?> =
      moshi.adapter(BrokerRetailOrder.Address::class.java, emptySet(), "address")

  private val bonusAdapter: JsonAdapter<BrokerRetailOrder.Bonus?> =
      moshi.adapter(BrokerRetailOrder.Bonus::class.java, emptySet(), "bonus")

  /**
   * javaObjectType asks for the boxed Integer adapter. paymentAmount, prePayment and totalCost
   * share it so that each can hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "paymentAmount")

  @Volatile
  private var cachedConstructor: Constructor<BrokerRetailOrder>? = null

  /**
   * The capacity of 39 equals the length of the returned text, so the builder never has to grow.
   */
  override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(BrokerRetailOrder)") }

  override fun fromJson(reader: JsonReader): BrokerRetailOrder {
    // Each property is collected into a nullable local first, because keys can arrive in any order
    // and the constructor runs only once all of them are known. A local left null means the key
    // never appeared or held an accepted JSON null.
    var platform: String? = null
    var amount: Int? = null
    var basket: RetailBasket? = null
    var channel: String? = null
    var checkId: String? = null
    var cityId: String? = null
    var customer: BrokerRetailOrder.Customer? = null
    // Starts at 0 rather than null. When the key is absent, this 0 is only a placeholder, because
    // the still-set 0x80 bit makes the constructor use the declared 12.
    var loanLength: Int? = 0
    var paymentPartners: List<BrokerRetailOrder.PaymentPartner>? = null
    var paymentTypeCode: String? = null
    var productType: String? = null
    var redirectUrl: String? = null
    var verificationId: String? = null
    var verificationSmsCode: String? = null
    var verificationSmsDateTime: String? = null
    var failureUrl: String? = null
    var address: BrokerRetailOrder.Address? = null
    var bonus: BrokerRetailOrder.Bonus? = null
    var paymentAmount: Int? = null
    var prePayment: Int? = null
    var totalCost: Int? = null
    reader.beginObject()
    // A cleared bit marks a property with a default value that was read from the JSON
    var mask = -1
    // Example: for JSON holding only platform and the five required keys, only bit 0 is cleared.
    // The mask ends as -2, and the reflective branch below fills the other fifteen defaults.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // For an unknown key, both the name and its whole value, nested or not, are skipped, so
          // the reader stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          platform = stringAdapter.fromJson(reader)
          // A JSON null for a non-null property fails at once with unexpectedNull. This is
          // distinct from the missingProperty error raised later for an absent key.
          if (platform == null) {
            throw Util.unexpectedNull("platform", "platform", reader)
          }
          // Bit 0 matches platform's position as the first constructor parameter. Every bit below
          // likewise equals its parameter's index; for example, channel is parameter 3, so it uses
          // 8.
          mask = mask and 1.inv()
        }
        // Required properties clear no mask bit. Their presence is checked after the object ends,
        // by testing the local for null.
        1 -> {
          amount = intAdapter.fromJson(reader)
          if (amount == null) {
            throw Util.unexpectedNull("amount", "amount", reader)
          }
        }
        2 -> {
          basket = basketAdapter.fromJson(reader)
          if (basket == null) {
            throw Util.unexpectedNull("basket", "basket", reader)
          }
        }
        3 -> {
          channel = stringAdapter.fromJson(reader)
          if (channel == null) {
            throw Util.unexpectedNull("channel", "channel", reader)
          }
          mask = mask and 8.inv()
        }
        4 -> {
          checkId = stringAdapter.fromJson(reader)
          if (checkId == null) {
            throw Util.unexpectedNull("checkId", "checkId", reader)
          }
        }
        5 -> {
          cityId = stringAdapter.fromJson(reader)
          if (cityId == null) {
            throw Util.unexpectedNull("cityId", "cityId", reader)
          }
        }
        6 -> {
          customer = customerAdapter.fromJson(reader)
          if (customer == null) {
            throw Util.unexpectedNull("customer", "customer", reader)
          }
        }
        7 -> {
          loanLength = intAdapter.fromJson(reader)
          if (loanLength == null) {
            throw Util.unexpectedNull("loanLength", "loanLength", reader)
          }
          mask = mask and 0x80.inv()
        }
        8 -> {
          // A JSON null is accepted here and still clears the bit, so an explicit null replaces
          // the default instead of falling back to it. If a key appears twice, the last value is
          // kept.
          paymentPartners = paymentPartnersAdapter.fromJson(reader)
          mask = mask and 0x100.inv()
        }
        9 -> {
          paymentTypeCode = stringAdapter.fromJson(reader)
          if (paymentTypeCode == null) {
            throw Util.unexpectedNull("paymentTypeCode", "paymentTypeCode", reader)
          }
          mask = mask and 0x200.inv()
        }
        10 -> {
          productType = stringAdapter.fromJson(reader)
          if (productType == null) {
            throw Util.unexpectedNull("productType", "productType", reader)
          }
          mask = mask and 0x400.inv()
        }
        11 -> {
          redirectUrl = stringAdapter.fromJson(reader)
          if (redirectUrl == null) {
            throw Util.unexpectedNull("redirectUrl", "redirectUrl", reader)
          }
          mask = mask and 0x800.inv()
        }
        12 -> {
          verificationId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x1000.inv()
        }
        13 -> {
          verificationSmsCode = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x2000.inv()
        }
        14 -> {
          verificationSmsDateTime = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x4000.inv()
        }
        15 -> {
          failureUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x8000.inv()
        }
        16 -> {
          address = addressAdapter.fromJson(reader)
          mask = mask and 0x10000.inv()
        }
        17 -> {
          bonus = bonusAdapter.fromJson(reader)
          mask = mask and 0x20000.inv()
        }
        18 -> {
          paymentAmount = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x40000.inv()
        }
        19 -> {
          prePayment = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x80000.inv()
        }
        20 -> {
          totalCost = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x100000.inv()
        }
      }
    }
    // The required-property checks run only after the whole object, including its closing brace,
    // has been consumed.
    reader.endObject()
    // Every property with a default value was present, so the primary constructor can be used
    if (mask == -2097034) {
      // -2097034 is -1 with the sixteen default bits (0, 3, and 7 through 20) cleared: 1 + 8 +
      // (0x200000 - 0x80) = 2097033, and -1 - 2097033 = -2097034. The missing checks run in this
      // fixed order, so an object lacking both amount and cityId reports amount.
      if (amount == null) {
        throw Util.missingProperty("amount", "amount", reader)
      } else if (basket == null) {
        throw Util.missingProperty("basket", "basket", reader)
      } else if (checkId == null) {
        throw Util.missingProperty("checkId", "checkId", reader)
      } else if (cityId == null) {
        throw Util.missingProperty("cityId", "cityId", reader)
      } else if (customer == null) {
        throw Util.missingProperty("customer", "customer", reader)
      } else {
        // The casts cannot fail here. This branch means every defaulted key was read, and the
        // non-null ones already threw on a JSON null.
        return BrokerRetailOrder(
          platform = platform as String,
          amount = amount,
          basket = basket,
          channel = channel as String,
          checkId = checkId,
          cityId = cityId,
          customer = customer,
          loanLength = loanLength as Int,
          paymentPartners = paymentPartners,
          paymentTypeCode = paymentTypeCode as String,
          productType = productType as String,
          redirectUrl = redirectUrl as String,
          verificationId = verificationId,
          verificationSmsCode = verificationSmsCode,
          verificationSmsDateTime = verificationSmsDateTime,
          failureUrl = failureUrl,
          address = address,
          bonus = bonus,
          paymentAmount = paymentAmount,
          prePayment = prePayment,
          totalCost = totalCost
        )
      }
    } else {
      // Reading the volatile field once into a local gives a single reference to test and then
      // use.
      var constructorRef = cachedConstructor
      if (constructorRef == null) {
        // The parameter types follow the 21 constructor parameters: primitive int for amount and
        // loanLength, boxed Integer for the three nullable ints, then one int for the mask and the
        // marker type. A mismatch makes getDeclaredConstructor throw NoSuchMethodException.
        constructorRef =
            BrokerRetailOrder::class.java.getDeclaredConstructor(String::class.java,
            Int::class.java, RetailBasket::class.java, String::class.java, String::class.java,
            String::class.java, BrokerRetailOrder.Customer::class.java, Int::class.java,
            List::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            BrokerRetailOrder.Address::class.java, BrokerRetailOrder.Bonus::class.java,
            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)

        // Stores the found constructor. If two threads race, each does the lookup and the last
        // write stays.
        constructorRef.also { cachedConstructor = it }
      }
      // The required checks come after the lookup, so a parse that fails on a missing key still
      // leaves the constructor cached.
      val result = if (amount == null) {
        throw Util.missingProperty("amount", "amount", reader)
      } else if (basket == null) {
        throw Util.missingProperty("basket", "basket", reader)
      } else if (checkId == null) {
        throw Util.missingProperty("checkId", "checkId", reader)
      } else if (cityId == null) {
        throw Util.missingProperty("cityId", "cityId", reader)
      } else if (customer == null) {
        throw Util.missingProperty("customer", "customer", reader)
      } else {
        // Each set bit in the mask makes the constructor discard the passed argument and use the
        // declared default, such as replacing the 0 placeholder for loanLength with 12. The
        // trailing null fills the marker slot.
        constructorRef.newInstance(platform, amount, basket, channel, checkId, cityId, customer, loanLength,
            paymentPartners, paymentTypeCode, productType, redirectUrl, verificationId,
            verificationSmsCode, verificationSmsDateTime, failureUrl, address, bonus,
            paymentAmount, prePayment, totalCost, mask, null)
      }
      return result
    }
  }
  
  override fun toJson(writer: JsonWriter, value_: BrokerRetailOrder?) {
    when {
      // Writing a null order throws. A caller that needs null support must wrap this adapter with
      // nullSafe(), as the message says.
      value_ == null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      else -> {
        // Nullable properties also go through their delegates, so a null reaches the writer as a
        // null value. Whether that key then appears depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("amount")
        intAdapter.toJson(writer, value_.amount)
        writer.name("basket")
        basketAdapter.toJson(writer, value_.basket)
        writer.name("channel")
        stringAdapter.toJson(writer, value_.channel)
        writer.name("checkId")
        stringAdapter.toJson(writer, value_.checkId)
        writer.name("cityId")
        stringAdapter.toJson(writer, value_.cityId)
        writer.name("customer")
        customerAdapter.toJson(writer, value_.customer)
        writer.name("loanLength")
        intAdapter.toJson(writer, value_.loanLength)
        writer.name("paymentPartners")
        paymentPartnersAdapter.toJson(writer, value_.paymentPartners)
        writer.name("paymentTypeCode")
        stringAdapter.toJson(writer, value_.paymentTypeCode)
        writer.name("productType")
        stringAdapter.toJson(writer, value_.productType)
        writer.name("redirectUrl")
        stringAdapter.toJson(writer, value_.redirectUrl)
        writer.name("verificationId")
        nullableStringAdapter.toJson(writer, value_.verificationId)
        writer.name("verificationSmsCode")
        nullableStringAdapter.toJson(writer, value_.verificationSmsCode)
        writer.name("verificationSmsDateTime")
        nullableStringAdapter.toJson(writer, value_.verificationSmsDateTime)
        writer.name("failureUrl")
        nullableStringAdapter.toJson(writer, value_.failureUrl)
        writer.name("address")
        addressAdapter.toJson(writer, value_.address)
        writer.name("bonus")
        bonusAdapter.toJson(writer, value_.bonus)
        writer.name("paymentAmount")
        nullableIntAdapter.toJson(writer, value_.paymentAmount)
        writer.name("prePayment")
        nullableIntAdapter.toJson(writer, value_.prePayment)
        writer.name("totalCost")
        nullableIntAdapter.toJson(writer, value_.totalCost)
        // Defaults are not treated specially on write, so an order built with defaults writes them
        // as explicit values, such as loanLength 12 and channel lanvotia_mob.
        writer.endObject()
      }
    }
  }
}
