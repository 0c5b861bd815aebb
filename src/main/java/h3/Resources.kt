package h3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext

// androidx.compose.ui.res (stringResource, painterResource) under the renamed package that the code
// imports; f_2 is its obfuscated name (f_2.c = stringResource, also in compiled form with the
// composer passed).
@Composable fun stringResource(id: Int) = androidx.compose.ui.res.stringResource(id)
@Composable fun painterResource(id: Int) = androidx.compose.ui.res.painterResource(id)

object StringResources {
    @Composable fun stringResource(id: Int) = androidx.compose.ui.res.stringResource(id)
    @Composable fun resolve(id: Int) = androidx.compose.ui.res.stringResource(id)
}

object f_2 {
    @Composable fun c(id: Int) = androidx.compose.ui.res.stringResource(id)
    @OptIn(InternalComposeApi::class)
    @JvmName("cWithComposer")
    fun c(id: Int, composer: Composer, changed: Int): String = composer.consume(LocalContext).resources.getString(id)
}
