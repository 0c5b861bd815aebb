package kz.lanvotia.mobile.broker.model

import java.io.Serializable
import jq.f_2
import jq.j_2

/**
 * The only non-null field is agreements; its generated adapter fails when that key is missing or
 * null.
 */
@j_2(generateAdapter = true)
data class Agreement(
    @f_2(name = "agreements") val agreements: List<BankAgreement>,
    @f_2(name = "code") val code: String?,
    @f_2(name = "duration") val duration: Int?,
    @f_2(name = "id") val id: String?,
    @f_2(name = "languages") val languages: Languages?,
    @f_2(name = "must_verification") val mustVerification: Boolean?
) : Serializable {

    companion object{

        /**
         * A fixed serialVersionUID keeps serialized instances readable after field changes that
         * remain compatible.
         */
        private const val serialVersionUID = 123L
    }

    @j_2(generateAdapter = true)
    class BankAgreement(
        @f_2(name = "code") val code: String?,
        @f_2(name = "languages") val languages: Languages?
    ) : Serializable{

        /**
         * Transient, so it is not serialized and comes back false (the JVM default) after
         * deserialization instead of true. It is also outside the constructor, so JSON never sets
         * it.
         */
        @Transient var active : Boolean = true
        companion object {
          private const val serialVersionUID = 123L
        }
    }

    @j_2(generateAdapter = true)
    class Languages(
        @f_2(name = "en") val en: Lang?,
        @f_2(name = "kk") val kk: Lang?,
        @f_2(name = "ru") val ru: Lang?
    ) : Serializable {
        @j_2(generateAdapter = true)
        class Lang(
            @f_2(name = "description") val description: String?,
            @f_2(name = "title") val title: String?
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
