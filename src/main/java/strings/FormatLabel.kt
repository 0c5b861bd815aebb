package strings

/** An input's label as the forms show it: trimmed, its first letter in upper case ("этаж" -> "Этаж"). */
fun formatLabel(label: String): String = label.trim().replaceFirstChar { it.uppercase() }
