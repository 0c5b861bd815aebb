package sdk.config

/**
 * Puts the characters of a text into the "A" slots of a pattern; "A" slots left over are dropped.
 */
internal class PatternFiller(val pattern: String, private val leadingZero: Boolean) {

    /**
     * Example: pattern "AA-AA", text "123" gives "12-3"; empty split ends become "".
     */
    fun fill(text: String): String {
        val out = mutableListOf<String>()
        val p = mutableListOf<String>()
        var index = 0
        pattern.split(*arrayOf("")).forEach {
            p.add(it)
        }

        // Splitting on "" gives a leading and trailing empty element around the characters.
        text.split("").forEach {
            out.add(it)
        }
        // the split starts with an empty element, so the zero goes right after it
        if (leadingZero && text.isNotBlank() && text.first().toString() != "1" && text.first().toString() != "0")
            out.add(1, "0")

        try {
            for (i in p.indices) {
                // Index is advanced before the read, so the first slot gets out[1].
                if (p[i] == "A" && index < out.size) {
                    index++
                    p[i] = out[index]
                }
            }
        } catch (ignored: Exception) {
        }
        // Any "A" that stayed unfilled is removed here.
        return p.fold("") { acc, s -> acc + s.replace("A", "") }
    }
}
