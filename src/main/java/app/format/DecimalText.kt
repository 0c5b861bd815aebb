package app.format

/** Целое значение выводится без дробной части, остальные — с одним знаком после запятой. */
object DecimalText {

    @JvmStatic
    fun formatDecimal(d: Double): String {
        // toInt truncates toward zero and clamps outside the Int range, so huge values leave a
        // non-zero remainder and are formatted below.
        val l = d.toInt()
        return if (d - l == 0.0) l.toString()
        else String.format("%.1f", d)
    }
}
