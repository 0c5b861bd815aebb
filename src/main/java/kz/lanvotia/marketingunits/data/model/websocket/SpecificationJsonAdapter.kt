/*
 * Maps Specification to and from a JSON object with eleven keys: five strings, a Boolean, an Int
 * and values of Benefit, ExclusionCriteria, InclusionCriteria and Integrations. Moshi supplies one
 * adapter per value type in the constructor, and every call reuses it. fromJson reads names in any
 * order, assigns each matched value to a local by option index, skips unknown keys and builds the
 * data class after endObject. toJson writes all eleven keys in options order.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SpecificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Specification>() {
    /**
     * A key's position here is the index matched in fromJson, from affiliation at 0 to title at
     * 10, so inserting a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("affiliation", "benefit",
        "description", "exclusion_criteria", "has_promocodes", "id", "id_1c", "inclusion_criteria",
        "integrations", "priority", "title")
  
    /**
     * This single String adapter, named after the first string field, reads and writes all five
     * string properties: affiliation, description, id, id1c and title.
     */
    private val affiliationAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "affiliation")
  
    private val benefitAdapter: JsonAdapter<Benefit?> = moshi.adapter<Benefit?>(Benefit::class.java,
        emptySet(), "benefit")
  
    private val exclusionCriteriaAdapter: JsonAdapter<ExclusionCriteria?> =
        moshi.adapter<ExclusionCriteria?>(ExclusionCriteria::class.java, emptySet(),
        "exclusionCriteria")
  
    /**
     * javaObjectType gives java.lang.Boolean rather than the primitive, so the adapter's type can
     * hold null; priorityAdapter does the same for Integer.
     */
    private val hasPromoCodesAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "hasPromoCodes")
  
    private val inclusionCriteriaAdapter: JsonAdapter<InclusionCriteria?> =
        moshi.adapter<InclusionCriteria?>(InclusionCriteria::class.java, emptySet(),
        "inclusionCriteria")
  
    private val integrationsAdapter: JsonAdapter<Integrations?> = moshi.adapter<Integrations?>(Integrations::class.java,
        emptySet(), "integrations")
  
    private val priorityAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "priority")
  
    public override fun fromJson(reader: JsonReader): Specification {
        // Every local starts null, so a key missing from the input yields a null property, and a
        // repeated key keeps its later value.
        var affiliation: String? = null
        var benefit: Benefit? = null
        var description: String? = null
        var exclusionCriteria: ExclusionCriteria? = null
        var hasPromoCodes: Boolean? = null
        var id: String? = null
        var id1c: String? = null
        var inclusionCriteria: InclusionCriteria? = null
        var integrations: Integrations? = null
        var priority: Int? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> affiliation = this.affiliationAdapter.fromJson(reader)
                1 -> benefit = this.benefitAdapter.fromJson(reader)
                2 -> description = this.affiliationAdapter.fromJson(reader)
                3 -> exclusionCriteria = this.exclusionCriteriaAdapter.fromJson(reader)
                4 -> hasPromoCodes = this.hasPromoCodesAdapter.fromJson(reader)
                5 -> id = this.affiliationAdapter.fromJson(reader)
                6 -> id1c = this.affiliationAdapter.fromJson(reader)
                7 -> inclusionCriteria = this.inclusionCriteriaAdapter.fromJson(reader)
                8 -> integrations = this.integrationsAdapter.fromJson(reader)
                9 -> priority = this.priorityAdapter.fromJson(reader)
                10 -> title = this.affiliationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName and then skipValue
                    // move past the whole entry, and the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Specification(
            affiliation = affiliation,
            benefit = benefit,
            description = description,
            exclusionCriteria = exclusionCriteria,
            hasPromoCodes = hasPromoCodes,
            id = id,
            id1c = id1c,
            inclusionCriteria = inclusionCriteria,
            integrations = integrations,
            priority = priority,
            title = title
        )
    }

    public override fun toJson(writer: JsonWriter, value: Specification?) {
        // A null Specification cannot be written here; the exception points callers to nullSafe(),
        // which deals with null before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("affiliation")
        this.affiliationAdapter.toJson(writer, value.affiliation)
        writer.name("benefit")
        this.benefitAdapter.toJson(writer, value.benefit)
        writer.name("description")
        this.affiliationAdapter.toJson(writer, value.description)
        // Keys are written under the same snake_case names that options matches, so fromJson
        // recognises every key that toJson emits.
        writer.name("exclusion_criteria")
        this.exclusionCriteriaAdapter.toJson(writer, value.exclusionCriteria)
        writer.name("has_promocodes")
        this.hasPromoCodesAdapter.toJson(writer, value.hasPromoCodes)
        writer.name("id")
        this.affiliationAdapter.toJson(writer, value.id)
        writer.name("id_1c")
        this.affiliationAdapter.toJson(writer, value.id1c)
        writer.name("inclusion_criteria")
        this.inclusionCriteriaAdapter.toJson(writer, value.inclusionCriteria)
        writer.name("integrations")
        this.integrationsAdapter.toJson(writer, value.integrations)
        writer.name("priority")
        this.priorityAdapter.toJson(writer, value.priority)
        writer.name("title")
        this.affiliationAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * 35 is the exact result length: 21 for "GeneratedJsonAdapter(", 13 for Specification and 1
     * for the closing parenthesis.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("Specification").append(')')
    }
}
