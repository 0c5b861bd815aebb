/*
 * Holds a count for each star value from one to five.
 */
package app.feedback.adapter

data class RatingStar(
     val oneStarCount: Int,
     val twoStarCount: Int,
     val threeStarCount: Int,
     val fourStarCount: Int,
     val fiveStarCount: Int
)
