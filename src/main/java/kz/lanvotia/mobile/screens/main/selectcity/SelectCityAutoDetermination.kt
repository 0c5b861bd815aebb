package kz.lanvotia.mobile.screens.main.selectcity

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import city.model.City

/** The city sheet's row for finding the city by the device's location: a tap asks to open the location settings. */
@Composable
fun SelectCityAutoDeterminationField(onClick: () -> Unit, scope: CoroutineScope, modifier: Modifier = Modifier) {
    Text(text = stringResource(R.string.default_location), modifier = modifier.fillMaxWidth().clickable(onClick = onClick))
}

/** Opens the device's location settings once the auto-determination row asked for them. */
@Composable
fun SelectSitySearchCitySheet(
    settingsOpened: MutableState<Boolean>,
    model: SelectCityViewModel,
    sheetState: PdsModalBottomSheetState,
    onClick: (City) -> Unit,
) {
    val context = LocalContext.current
    LaunchedEffect(settingsOpened.value) {
        if (settingsOpened.value) {
            settingsOpened.value = false
            context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
