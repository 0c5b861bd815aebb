/*
 * Gathers the headline, bold, regular and button style sets and exposes them under many role
 * names. Each headline-style name builds its own TextRole from the four headline styles. The
 * bold-style names return the bold set itself, and the regular-style names return the regular set.
 * Screens can therefore read whichever name they use without creating new styles on each call.
 */
package app.theme.typography

class TypographySet(
    val h: HeadlineTextStyles,
    val bold: BoldTextStyles,
    val regular: RegularTextStyles,
    val button: ButtonTextStyles
) {
    // The text styles by role that the screens read (see TextRole), built from the styles above.
    @get:JvmName("getH4Upper")
    val H4: TextRole by lazy { TextRole(h.compactStyle, h.comfortableStyle, h.relaxedStyle, h.spaciousStyle) }
    /**
     * Each lazy role is built once, on first read, and then cached. The nine headline roles hold
     * the same styles but are separate instances.
     */
    val h1: TextRole by lazy { TextRole(h.compactStyle, h.comfortableStyle, h.relaxedStyle, h.spaciousStyle) }
    val h5: TextRole by lazy { TextRole(h.compactStyle, h.comfortableStyle, h.relaxedStyle, h.spaciousStyle) }
    val header: TextRole by lazy { TextRole(h.compactStyle, h.comfortableStyle, h.relaxedStyle, h.spaciousStyle) }
    val heading: TextRole by lazy { TextRole(h.compactStyle, h.comfortableStyle, h.relaxedStyle, h.spaciousStyle) }
    val headings: TextRole by lazy { TextRole(h.compactStyle, h.comfortableStyle, h.relaxedStyle, h.spaciousStyle) }
    val headline: TextRole by lazy { TextRole(h.compactStyle, h.comfortableStyle, h.relaxedStyle, h.spaciousStyle) }
    val title: TextRole by lazy { TextRole(h.compactStyle, h.comfortableStyle, h.relaxedStyle, h.spaciousStyle) }
    val titles: TextRole by lazy { TextRole(h.compactStyle, h.comfortableStyle, h.relaxedStyle, h.spaciousStyle) }
    val accent: TextRole get() = bold
    val semiBold: TextRole get() = bold
    val semibold: TextRole get() = bold
    val subtitle: TextRole get() = bold
    /**
     * The JVM getter is renamed, so Java callers read this value through getPUpper().
     */
    @get:JvmName("getPUpper")
    val P: TextRole get() = regular
    val smallContent: TextRole get() = regular
    val body: TextRole get() = regular
    val bodyXS: TextRole get() = regular
    val caption: TextRole get() = regular
    val label: TextRole get() = regular
    val medium: TextRole get() = regular
    val next: TextRole get() = regular
    val paragraph: TextRole get() = regular
    val text: TextRole get() = regular
    val textP: TextRole get() = regular
    val textS: TextRole get() = regular
    val textStyles: TextRole get() = regular
    val uilabel: TextRole get() = regular
    /**
     * Button roles use buttonL for large and buttonM for medium, and use buttonXS for both small
     * and tiny.
     */
    val buttons: TextRole by lazy { TextRole(button.buttonL, button.buttonM, button.buttonXS, button.buttonXS) }
}
