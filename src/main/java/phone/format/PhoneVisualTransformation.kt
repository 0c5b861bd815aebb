/*
 * Shows typed phone digits as +7 (XXX) XXX-XX-XX without changing the stored text, and maps cursor
 * positions both ways between the raw digits and the shaped number.
 */
package phone.format

import androidx.compose.ui.text.AnnotatedString

import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PhoneVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        var newText = ""

        val original = text.text
        // Shapes the digits as +7 (XXX) XXX-XX-XX
        original.forEachIndexed { i, char ->
            newText += char
            // The prefix is added after the first digit, so empty input stays empty; ten digits
            // "7071234567" become "+7 (707) 123-45-67".
            if (i == 0) newText = "+7 (" + newText
            when (i) {
                2 -> newText += ") "
                5, 7 -> {
                    newText += "-"
                }
            }
        }
        val phoneAddressMapper = PhoneOffsetMapping(original.length)

        return TransformedText(
            AnnotatedString(newText),
            phoneAddressMapper,
        )
    }
}

/** Cursor offsets between the typed digits and the shaped number: "+7 (" before the first digit, ") " after the third, "-" after the sixth and eighth. */
private class PhoneOffsetMapping(private val length: Int) : OffsetMapping {
    /**
     * Position of digit i in shaped text; digit 3 lands at 3+4+2 = 9.
     */
    private fun shaped(i: Int) = i + 4 + (if (i >= 3) 2 else 0) + (if (i >= 6) 1 else 0) + (if (i >= 8) 1 else 0)

    /**
     * Capped at the shaped length; for three digits the cap is 6+1+2 = 9, past ") ".
     */
    override fun originalToTransformed(offset: Int): Int =
        if (length == 0) 0 else minOf(shaped(offset), shaped(length - 1) + 1 + (if (length == 3) 2 else 0) + (if (length == 6 || length == 8) 1 else 0))

    /**
     * Counts digits placed before offset; offset 9 with ten digits gives 3.
     */
    override fun transformedToOriginal(offset: Int): Int = (0 until length).count { shaped(it) < offset }
}
