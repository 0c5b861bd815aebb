package common.model

import java.io.Serializable

/** A text in one language: its description and its title. */
data class LocalizedName(
    val description: String?,
    val title: String?,
) : Serializable
