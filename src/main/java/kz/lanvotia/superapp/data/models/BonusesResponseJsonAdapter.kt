/*
 * Reads and writes the JSON object that holds three bonus-info entries. It maps the snake_case
 * keys lanvotia_bonus_info, fresh_bonus_info and marketplace_bonus_info to the BonusesResponse
 * properties. One Moshi adapter for BonusInfoResponse is shared by all three entries, so fromJson
 * and toJson hand each value to it and handle only the outer object.
 */
package kz.lanvotia.superapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class BonusesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BonusesResponse>() {

  /**
   * The position of each key here is the branch number selectName returns in fromJson, so
   * reordering this list without reordering the when branches sends values to the wrong property.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("lanvotia_bonus_info", "fresh_bonus_info", "marketplace_bonus_info")

  private val bonusInfoAdapter: JsonAdapter<BonusInfoResponse> =
      moshi.adapter(BonusInfoResponse::class.java, kotlin.collections.emptySet(),
      "lanvotiaBonusInfo")

  override fun fromJson(reader: JsonReader): BonusesResponse {
    reader.beginObject()
    var lanvotiaBonusInfo: BonusInfoResponse? = null
    var freshBonusInfo: BonusInfoResponse? = null
    var marketplaceBonusInfo: BonusInfoResponse? = null
    // A key missing from the input leaves its property null, and a repeated key is read again so
    // the last value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> lanvotiaBonusInfo = bonusInfoAdapter.fromJson(reader)
        1 -> freshBonusInfo = bonusInfoAdapter.fromJson(reader)
        2 -> marketplaceBonusInfo = bonusInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BonusesResponse(
        lanvotiaBonusInfo = lanvotiaBonusInfo,
        freshBonusInfo = freshBonusInfo,
        marketplaceBonusInfo = marketplaceBonusInfo
    )
  }

  override fun toJson(writer: JsonWriter, value_: BonusesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lanvotia_bonus_info")
    bonusInfoAdapter.toJson(writer, value_.lanvotiaBonusInfo)
    writer.name("fresh_bonus_info")
    bonusInfoAdapter.toJson(writer, value_.freshBonusInfo)
    writer.name("marketplace_bonus_info")
    bonusInfoAdapter.toJson(writer, value_.marketplaceBonusInfo)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("BonusesResponse").append(')') }
}
