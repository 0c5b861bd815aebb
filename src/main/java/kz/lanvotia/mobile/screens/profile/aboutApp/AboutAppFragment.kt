package kz.lanvotia.mobile.screens.profile.aboutApp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import base.BaseFragment
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.PdsTopAppBar

/** The profile's About app page (its About app row opens it): the app's name and the installed package's version name. */
class AboutAppFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
            setContent {
                PDSTheme {
                    Column {
                        PdsTopAppBar(stringResource(R.string.about_app), hasNavigation = true)
                        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            Text(stringResource(R.string.application_name), color = PDSTheme.colors.text.primary, style = PDSTheme.typography.bold.headline)
                            Text(stringResource(R.string.version_number, versionName), color = PDSTheme.colors.text.primary)
                        }
                    }
                }
            }
        }
}
