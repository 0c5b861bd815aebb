package h3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext

// androidx.compose.ui.res's stringResource in its compiled form (the composer passed), under the
// obfuscated name (f_2.c) that compiled callers use; a plain composable call reads
// androidx.compose.ui.res.stringResource itself.
object f_2 {
    @OptIn(InternalComposeApi::class)
    fun c(id: Int, composer: Composer, changed: Int): String = composer.consume(LocalContext).resources.getString(id)
}
