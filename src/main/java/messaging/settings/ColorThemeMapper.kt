package messaging.settings

import zendesk.android.settings.internal.model.ColorThemeDto

/**
 * Arguments are passed by position, so the order of a through s must match the ColorTheme
 * constructor.
 */
fun ColorThemeDto.toColorTheme(): ColorTheme {
    return ColorTheme(
        a,
        b,
        c,
        d,
        e,
        f,
        g,
        h,
        i,
        j,
        k,
        l,
        m,
        n,
        o,
        p,
        q,
        r,
        s
    )
}
