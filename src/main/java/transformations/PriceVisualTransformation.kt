package transformations

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/** Shows an amount's digits in groups of three ("150000" as "150 000"); the text itself stays plain digits. */
class PriceVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val digits = text.text
        val out = StringBuilder()
        digits.forEachIndexed { i, c ->
            if (i > 0 && (digits.length - i) % 3 == 0) out.append(' ')
            out.append(c)
        }
        val mapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int =
                offset + (0 until offset).count { it > 0 && (digits.length - it) % 3 == 0 }

            override fun transformedToOriginal(offset: Int): Int =
                out.substring(0, offset.coerceAtMost(out.length)).count { it != ' ' }
        }
        return TransformedText(AnnotatedString(out.toString()), mapping)
    }
}
