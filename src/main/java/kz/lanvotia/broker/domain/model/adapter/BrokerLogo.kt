/*
 * Serializable value holding logo, title and code strings, which BrokerLogoJsonAdapter reads from
 * and writes to JSON.
 */
package kz.lanvotia.broker.domain.model.adapter

import java.io.Serializable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BrokerLogo(val logo: String, val title: String, val code: String) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
