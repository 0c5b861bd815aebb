/*
 * Holds an agreement parsed from JSON by Moshi: its code, duration, id, per-language texts and
 * verification flag, plus a list of bank agreements, each with its own code and texts. Languages
 * carries an optional Lang, a title and a description, for each of en, kk and ru. Every type
 * implements Serializable with a fixed serialVersionUID, so instances can go through Java
 * serialization.
 */
package kz.lanvotia.mobile.broker.model

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * agreements is the only non-nullable property, so JSON lacking it or holding null for it cannot
 * produce an Agreement.
 */
@JsonClass(generateAdapter = true)
data class Agreement(
    @Json(name = "agreements") val agreements: List<BankAgreement>,
    @Json(name = "code") val code: String?,
    @Json(name = "duration") val duration: Int?,
    @Json(name = "id") val id: String?,
    @Json(name = "languages") val languages: Languages?,
    @Json(name = "must_verification") val mustVerification: Boolean?
) : Serializable {

    companion object{

        /**
         * A fixed ID keeps serialized forms readable after compatible changes to the class,
         * instead of relying on a computed one.
         */
        private const val serialVersionUID = 123L
    }

    @JsonClass(generateAdapter = true)
    class BankAgreement(
        @Json(name = "code") val code: String?,
        @Json(name = "languages") val languages: Languages?
    ) : Serializable{

        @Transient var active : Boolean = true
        companion object {
          private const val serialVersionUID = 123L
        }
    }

    /**
     * Any of the three language entries may be null when its key is absent.
     */
    @JsonClass(generateAdapter = true)
    class Languages(
        @Json(name = "en") val en: Lang?,
        @Json(name = "kk") val kk: Lang?,
        @Json(name = "ru") val ru: Lang?
    ) : Serializable {
        @JsonClass(generateAdapter = true)
        class Lang(
            @Json(name = "description") val description: String?,
            @Json(name = "title") val title: String?
        ) : Serializable {

            companion object {
                private const val serialVersionUID = 123L
            }
        }

        companion object {
            private const val serialVersionUID = 123L
        }
    }
}
