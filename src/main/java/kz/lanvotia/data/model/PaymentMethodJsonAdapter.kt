/*
 * Reads and writes PaymentMethod as a JSON object with twelve keys, passing each value to one of
 * five adapters from the Moshi instance; all strings share one adapter and both dates share
 * another. fromJson collects values in local nullable variables. It throws when a required key
 * holds null or is still absent once the object ends. A bitmask tracks whether the one defaulted
 * property, bonusesAvailable, was read, and that mask chooses between the direct constructor and a
 * reflected defaults constructor cached in constructorRef. toJson writes all twelve keys in a
 * fixed order.
 */
package kz.lanvotia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class PaymentMethodJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentMethod>() {
    /**
     * Positions in this list are the branch numbers in fromJson, so reordering keys here requires
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "bonuses_available", "code", "created_at", "description", "image", "is_active", "name", "parent_code", "prepayment", "children", "updated_at")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "id"
    )

    /**
     * Requests the boxed Boolean type, unlike booleanAdapter below which uses the primitive type,
     * so bonuses_available may carry JSON null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(), "bonusesAvailable"
    )

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter<Date>(
        Date::class.java,
        emptySet(), "createdAt"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet(), "isActive"
    )

    /**
     * Each element of children is handled by the adapter Moshi supplies for PaymentMethod, so
     * nested methods get the same checks as the outer one.
     */
    private val childrenAdapter: JsonAdapter<List<PaymentMethod>> =
        moshi.adapter<List<PaymentMethod>>(Types.newParameterizedType(List::class.java,
            PaymentMethod::class.java), emptySet(), "children")

    @Volatile
    private var constructorRef: Constructor<PaymentMethod>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): PaymentMethod {
        reader.beginObject()
        // Only bonusesAvailable has a default; its bit is cleared when the property was read
        var mask = -1
        var id: String? = null
        var bonusesAvailable: Boolean? = null
        var code: String? = null
        var createdAt: Date? = null
        var description: String? = null
        var image: String? = null
        var isActive: Boolean? = null
		var name: String? = null
		var parentCode: String? = null
		var prepayment: String? = null
		var children: List<PaymentMethod>? = null
		var updatedAt: Date? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                	reader.skipName()
					reader.skipValue()
				}
                // An explicit null for a required key fails at once, naming both the Kotlin
                // property and the JSON key.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
	                bonusesAvailable = nullableBooleanAdapter.fromJson(reader)
	                // -3 clears only bit 1, so after bonuses_available is read the mask is -3, not
	                // -4, because bit 0 is never cleared.
	                mask = mask and -3
                }
				2 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
				3 -> createdAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
				4 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
				5 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
				6 -> isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive", "is_active", reader)
				7 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
				8 -> parentCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentCode", "parent_code", reader)
				9 -> prepayment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prepayment", "prepayment", reader)
				10 -> children = childrenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children", "children", reader)
				11 -> updatedAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updated_at", reader)
            }
        }
        reader.endObject()
        // The mask equals -3 only when bonuses_available appeared, even as null. In that case the
        // plain constructor is used, and any required key that never appeared throws
        // missingProperty.
        if (mask == -3) {
            return PaymentMethod(
	            id ?: throw Util.missingProperty("id", "id", reader),
	            bonusesAvailable,
				code ?: throw Util.missingProperty("code", "code", reader),
				createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
				description ?: throw Util.missingProperty("description", "description", reader),
				image ?: throw Util.missingProperty("image", "image", reader),
				isActive ?: throw Util.missingProperty("isActive", "is_active", reader),
				name ?: throw Util.missingProperty("name", "name", reader),
				parentCode ?: throw Util.missingProperty("parentCode", "parent_code", reader),
				prepayment ?: throw Util.missingProperty("prepayment", "prepayment", reader),
				children ?: throw Util.missingProperty("children", "children", reader),
				updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader)
            )
        }
        val localConstructor = constructorRef
        val constructor: Constructor<PaymentMethod>? =
        if (localConstructor == null) {
            // Twelve property types in declaration order, with isActive as primitive boolean and
            // bonusesAvailable boxed, followed by the int mask and the marker type.
            val constructor = PaymentMethod::class.java.getDeclaredConstructor(
				String::class.java,
				Boolean::class.javaObjectType,
				String::class.java,
				Date::class.java,
				String::class.java,
				String::class.java,
				Boolean::class.javaPrimitiveType,
				String::class.java,
				String::class.java,
				String::class.java,
				List::class.java,
				Date::class.java,
				Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
            constructor
        } else {
            localConstructor
        }
		// Example: an object without bonuses_available leaves the mask at -1, so bit 1 is set and
		// bonusesAvailable takes its default of null. Required values are still checked before the
		// call, so a missing key throws before the constructor runs.
		return constructor!!.newInstance(
			id ?: throw Util.missingProperty("id", "id", reader),
			bonusesAvailable,
			code ?: throw Util.missingProperty("code", "code", reader),
			createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
			description ?: throw Util.missingProperty("description", "description", reader),
			image ?: throw Util.missingProperty("image", "image", reader),
			isActive ?: throw Util.missingProperty("isActive", "is_active", reader),
			name ?: throw Util.missingProperty("name", "name", reader),
			parentCode ?: throw Util.missingProperty("parentCode", "parent_code", reader),
			prepayment ?: throw Util.missingProperty("prepayment", "prepayment", reader),
			children ?: throw Util.missingProperty("children", "children", reader),
			updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
			mask,
			null
		)
    }

    override fun toJson(writer: JsonWriter, value: PaymentMethod?) {
        if (value == null) {
            // A top-level null is rejected; use nullSafe() to write nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("bonuses_available")
        // The nullable adapter receives bonusesAvailable as it is, including null.
        nullableBooleanAdapter.toJson(writer, value.bonusesAvailable)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
	    writer.name("created_at")
	    dateAdapter.toJson(writer, value.createdAt)
	    writer.name("description")
	    stringAdapter.toJson(writer, value.description)
	    writer.name("image")
	    stringAdapter.toJson(writer, value.image)
	    writer.name("is_active")
	    booleanAdapter.toJson(writer, value.isActive)
	    writer.name("name")
	    stringAdapter.toJson(writer, value.name)
	    writer.name("parent_code")
	    stringAdapter.toJson(writer, value.parentCode)
	    writer.name("prepayment")
	    stringAdapter.toJson(writer, value.prepayment)
	    writer.name("children")
	    // The list and each nested PaymentMethod are written through childrenAdapter, in the same
	    // way that fromJson reads them.
	    childrenAdapter.toJson(writer, value.children)
	    writer.name("updated_at")
	    dateAdapter.toJson(writer, value.updatedAt)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("PaymentMethod")
        append(')')
    }
}
