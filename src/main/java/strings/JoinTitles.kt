package strings

/** Titles shown as one text: a line each when [oneALine], else run together with commas. */
fun joinTitles(titles: List<String>, oneALine: Boolean): String = titles.joinToString(if (oneALine) "\n" else ", ")
