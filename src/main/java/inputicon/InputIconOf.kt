package inputicon

/** A clickable icon under the older parameter names. */
fun InputIcon(icon: Int, onClick: () -> Unit) = InputIcon(icon, null, onClick)
