package model

/** A question and its answer on the bonus screen's FAQ tab. */
data class InfoItem(val title: String, val description: String)
