/*
 * Holds an optional message, a statement file name and the encoded file content, each read from
 * its own JSON key.
 */
package kz.lanvotia.broker.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BankStatementResponse(

    @Json(name = "message")
    val message: String?,

    @Json(name = "filename")
    val statementFileName: String?,

    @Json(name = "fileEncoded")
    val fileEncoded: String?

)
