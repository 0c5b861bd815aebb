package kz.lanvotia.domain.models.promotionui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kz.lanvotia.domain.models.ChosenProduct
import kz.lanvotia.domain.models.products.Result

/**
 * Moshi adapter for PromotionUIModel, in the shape Moshi's code generator gives (the class asks for
 * a generated adapter). Keys are the property names; ruleId is required and non-null, endDate and
 * isEsdKit keep their defaults when absent.
 */
class PromotionUIModelJsonAdapter(moshi: Moshi) : JsonAdapter<PromotionUIModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "isRequired", "labels",
        "mainEntityType", "promoEntityType", "multiplicity", "promoId", "quantity", "referenceProductId",
        "referenceProductSku", "result", "rule1cId", "rule1cType", "ruleId", "ruleName", "title", "type",
        "chosenProducts", "isAvailable", "endDate", "isEsdKit")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ruleId")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRequired")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isEsdKit")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "labels")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")
    private val nullableResultAdapter: JsonAdapter<Result?> = moshi.adapter(Result::class.java, emptySet(), "result")
    private val nullableListOfChosenProductAdapter: JsonAdapter<List<ChosenProduct>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChosenProduct::class.java), emptySet(), "chosenProducts")

    override fun toString(): String = "GeneratedJsonAdapter(PromotionUIModel)"

    override fun fromJson(reader: JsonReader): PromotionUIModel {
        var id: String? = null
        var isRequired: Boolean? = null
        var labels: List<String>? = null
        var mainEntityType: String? = null
        var promoEntityType: String? = null
        var multiplicity: Boolean? = null
        var promoId: String? = null
        var quantity: Int? = null
        var referenceProductId: String? = null
        var referenceProductSku: String? = null
        var result: Result? = null
        var rule1cId: String? = null
        var rule1cType: String? = null
        var ruleId: String? = null
        var ruleName: String? = null
        var title: String? = null
        var type: String? = null
        var chosenProducts: List<ChosenProduct>? = null
        var isAvailable: Boolean? = null
        var endDate: String? = null
        var isEsdKit: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> isRequired = nullableBooleanAdapter.fromJson(reader)
                2 -> labels = nullableListOfStringAdapter.fromJson(reader)
                3 -> mainEntityType = nullableStringAdapter.fromJson(reader)
                4 -> promoEntityType = nullableStringAdapter.fromJson(reader)
                5 -> multiplicity = nullableBooleanAdapter.fromJson(reader)
                6 -> promoId = nullableStringAdapter.fromJson(reader)
                7 -> quantity = nullableIntAdapter.fromJson(reader)
                8 -> referenceProductId = nullableStringAdapter.fromJson(reader)
                9 -> referenceProductSku = nullableStringAdapter.fromJson(reader)
                10 -> result = nullableResultAdapter.fromJson(reader)
                11 -> rule1cId = nullableStringAdapter.fromJson(reader)
                12 -> rule1cType = nullableStringAdapter.fromJson(reader)
                13 -> ruleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ruleId", "ruleId", reader)
                14 -> ruleName = nullableStringAdapter.fromJson(reader)
                15 -> title = nullableStringAdapter.fromJson(reader)
                16 -> type = nullableStringAdapter.fromJson(reader)
                17 -> chosenProducts = nullableListOfChosenProductAdapter.fromJson(reader)
                18 -> isAvailable = nullableBooleanAdapter.fromJson(reader)
                19 -> endDate = nullableStringAdapter.fromJson(reader)
                20 -> isEsdKit = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEsdKit", "isEsdKit", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PromotionUIModel(
            id = id, isRequired = isRequired, labels = labels, mainEntityType = mainEntityType,
            promoEntityType = promoEntityType, multiplicity = multiplicity, promoId = promoId, quantity = quantity,
            referenceProductId = referenceProductId, referenceProductSku = referenceProductSku, result = result,
            rule1cId = rule1cId, rule1cType = rule1cType,
            ruleId = ruleId ?: throw Util.missingProperty("ruleId", "ruleId", reader),
            ruleName = ruleName, title = title, type = type, chosenProducts = chosenProducts, isAvailable = isAvailable,
            endDate = endDate, isEsdKit = isEsdKit ?: false,
        )
    }

    override fun toJson(writer: JsonWriter, value: PromotionUIModel?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id"); nullableStringAdapter.toJson(writer, value.id)
        writer.name("isRequired"); nullableBooleanAdapter.toJson(writer, value.isRequired)
        writer.name("labels"); nullableListOfStringAdapter.toJson(writer, value.labels)
        writer.name("mainEntityType"); nullableStringAdapter.toJson(writer, value.mainEntityType)
        writer.name("promoEntityType"); nullableStringAdapter.toJson(writer, value.promoEntityType)
        writer.name("multiplicity"); nullableBooleanAdapter.toJson(writer, value.multiplicity)
        writer.name("promoId"); nullableStringAdapter.toJson(writer, value.promoId)
        writer.name("quantity"); nullableIntAdapter.toJson(writer, value.quantity)
        writer.name("referenceProductId"); nullableStringAdapter.toJson(writer, value.referenceProductId)
        writer.name("referenceProductSku"); nullableStringAdapter.toJson(writer, value.referenceProductSku)
        writer.name("result"); nullableResultAdapter.toJson(writer, value.result)
        writer.name("rule1cId"); nullableStringAdapter.toJson(writer, value.rule1cId)
        writer.name("rule1cType"); nullableStringAdapter.toJson(writer, value.rule1cType)
        writer.name("ruleId"); stringAdapter.toJson(writer, value.ruleId)
        writer.name("ruleName"); nullableStringAdapter.toJson(writer, value.ruleName)
        writer.name("title"); nullableStringAdapter.toJson(writer, value.title)
        writer.name("type"); nullableStringAdapter.toJson(writer, value.type)
        writer.name("chosenProducts"); nullableListOfChosenProductAdapter.toJson(writer, value.chosenProducts)
        writer.name("isAvailable"); nullableBooleanAdapter.toJson(writer, value.isAvailable)
        writer.name("endDate"); nullableStringAdapter.toJson(writer, value.endDate)
        writer.name("isEsdKit"); booleanAdapter.toJson(writer, value.isEsdKit)
        writer.endObject()
    }
}
