/*
 * Renders the profile root screen in Compose. RootPage reads the view model's UI state and, on a
 * success result, passes the profile to RootPageContent, which stacks a top bar, an image, the
 * user's name, a two-column item grid, a language toggle, a divider and a logout row. Logout and
 * language choices go to the view model, while back, notification and item taps go to the caller.
 * When the view model emits a language event, the hosting activity is recreated.
 */
package kz.lanvotia.superapp.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.destination.Destination
import app.destination.ProfileBlockState
import app.resources4.DrawableIds
import app.resources4.ResourceIds
import network.Language
import network.Languages
import android.app.Activity
import androidx.compose.material.Icon
import androidx.compose.ui.platform.LocalContext
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.loading.LoadingView
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import result.Result2 as Result

/**
 * Shows RU and KK as a toggle group. The highlight follows a local copy of the language, so a tap
 * shows at once without waiting for the caller to pass a new value back.
 */
@Composable
fun LanguageSwitcher(
    language: Language,
    onLanguageSelected: (Language) -> Unit,
    modifier: Modifier = Modifier,
) {
    val backgroundColor = PDSTheme.colors.palette.background
    // Keying remember on language resets the local copy whenever the caller supplies a different
    // language. Otherwise the last tapped value survives recomposition.
    var languageState by remember(language) { mutableStateOf(language) }
    // Both selectedIndex and onSelected resolve positions against this one list, so index 0 is
    // always RU and index 1 is always KK. A language outside the list makes indexOf return -1.
    val languages = listOf(Languages.RU, Languages.KK)
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(24.dp),
    ) {
        // Turning off minimum interactive size enforcement keeps the toggle buttons at their own
        // size instead of enlarging them to the Material minimum touch target.
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            // The title passed as the second argument to onSelected is ignored. The language is
            // looked up by index in the same list that built items, so titles and languages stay
            // aligned.
            ToggleButtonGroup(
                selectedIndex = languages.indexOf(languageState),
                items = languages.map { language -> language.title },
                onSelected = { index, _ ->
                    val tappedLanguage = languages[index]
                    languageState = tappedLanguage
                    onLanguageSelected(tappedLanguage)
                },
                modifier = Modifier.padding(8.dp),
                selectedElementColor = backgroundColor,
            )
        }
    }
}

/**
 * Makes the whole row one click target for logout. Clipping comes before clickable so the ripple
 * stays inside the rounded corners.
 */
@Composable
fun LogOut(
    onLogOut: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onLogOut),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(DrawableIds.ic_super_app_logout),
            contentDescription = "",
            modifier = Modifier
                .size(24.dp)
                .rotate(180f),
        )
        Spacer(modifier = Modifier.width(12.dp))
        PdsText(
            text = stringResource(ResourceIds.super_app_profile_log_out),
            color = PDSTheme.colors.palette.textPrimary,
            style = PDSTheme.typography.body.regular,
        )
    }
}

/**
 * Uses two fixed columns, so the four items form two rows of two with 12dp gaps both ways. Every
 * item builder receives the same onItemClick.
 */
@Composable
fun MainBlock(
    onItemClick: (Destination) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item { mainBlockItem1(onItemClick) }

        item { mainBlockItem2(onItemClick) }

        item { mainBlockItem3(onItemClick) }

        item { mainBlockItem4(onItemClick) }
    }
}

/**
 * MainBlockContentContainerLambda returns a function, and the trailing () calls it at once inside
 * the rounded Surface. leadingContent defaults to null and trailingContent defaults to an empty
 * composable.
 */
@Composable
fun MainBlockContentContainer(
    iconResId: Int,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable () -> Unit = {},
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(24.dp)
    ) {
        MainBlockContentContainerLambda(title, subtitle, leadingContent, iconResId, trailingContent)()
    }
}

/**
 * The bell is padded 8dp inside a white circle, so the icon area is 40dp square.
 */
@Composable
fun NotificationIcon(
    hasNotifications: Boolean,
    onClick: () -> Unit,
) {
    // Padding comes before clickable, so the 8dp end margin is not part of the clickable area.
    Box(
        modifier = Modifier
            .padding(end = 8.dp)
            .clickable(onClick = onClick),
    ) {
        Box(
            modifier = Modifier
                .background(Color.White, CircleShape)
        ) {
            Image(
                painter = painterResource(DrawableIds.ic_super_app_notification),
                contentDescription = "",
                modifier = Modifier
                    .padding(8.dp)
                    .size(24.dp),
            )
        }
        // The 12dp dot is aligned to the outer Box's top end, so it overlaps the circle's
        // top-right corner instead of shifting the bell.
        if (hasNotifications) {
            Box(
                modifier = Modifier
                    .background(PDSTheme.colors.palette.textPrimary, CircleShape)
                    .size(12.dp)
                    .align(Alignment.TopEnd)
            )
        }
    }
}

/**
 * Stateless layout. Every value comes from ProfileBlockState, and every action leaves through a
 * callback.
 */
@Composable
fun RootPageContent(
    state: ProfileBlockState,
    onLogOut: () -> Unit,
    onNotificationClick: () -> Unit,
    onLanguageSelected: (Language) -> Unit,
    onItemClick: (Destination) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(top = 8.dp),
    ) {
        TopBar(state.hasNotifications, onNotificationClick, onBackClick, Modifier.fillMaxWidth())
        Image(
            painter = painterResource(id = DrawableIds.ic_super_app_eco_system),
            modifier = Modifier
                .size(92.dp, 92.dp)
                .align(Alignment.CenterHorizontally),
            contentDescription = ""
        )
        // A space and a newline separate the two names. For example, "A" and "B" become "A \nB",
        // which centers as two lines.
        val userName = "${state.firstName} \n${state.lastName}"
        PdsText(
            text = userName,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 40.dp),
            color = PDSTheme.colors.palette.textPrimary,
            textAlign = TextAlign.Center,
            style = PDSTheme.typography.heading.large
        )
        // When both names are empty, the grid moves down to 80dp top padding instead of 24dp.
        MainBlock(
            onItemClick = onItemClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = if (state.firstName.isEmpty() && state.lastName.isEmpty()) 80.dp else 24.dp)
        )
        LanguageSwitcher(
            language = state.language,
            onLanguageSelected = onLanguageSelected,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
                .padding(horizontal = 48.dp)
        )
        // size(1.dp) comes after fillMaxWidth and the paddings, which have already fixed the
        // width, so in effect it only sets a 1dp height on the padded line.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 60.dp)
                .padding(top = 28.dp)
                .size(1.dp),
            color = Color(0xFFD8DBE3),
        )
        // The two paddings stack, so the row has 20dp above it and 12dp below it.
        LogOut(
            onLogOut,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 12.dp)
                .padding(top = 8.dp),
        )
    }
}

@Composable
fun SomethingWentWrong(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
    ) {

    }
}

/**
 * SpaceBetween puts the back button at the start and the notification icon at the end.
 */
@Composable
fun TopBar(
    hasNotifications: Boolean,
    onNotificationClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        IconButton(
            onClick = { onBackClick() },
            modifier = Modifier
        ) {
            Icon(painter = painterResource(DrawableIds.ic_super_app_arrow_left_eco_dark), contentDescription = null)
        }

        NotificationIcon(hasNotifications, onNotificationClick)
    }
}

@Composable
fun RootPage(
    onNotificationClick: () -> Unit,
    onItemClick: (Destination) -> Unit,
    onSeen: () -> Unit,
    onBackClick: () -> Unit,
    viewModel: RootPageProfileViewModel = hiltViewModel(),
) {
    // Keyed on Unit, this runs once each time RootPage enters composition, and its coroutine is
    // cancelled when RootPage leaves.
    LaunchedEffect(key1 = Unit) {
        RootPageInitAction(viewModel).run()
    }
    // A null initial value means nothing is recreated before the view model's first real emission.
    val languageEvent by viewModel.languageEvents.collectAsStateWithLifecycle(initialValue = null)
    // uiState is collected only while the lifecycle is at least STARTED, which is the default for
    // collectAsStateWithLifecycle.
    val result by viewModel.uiState.collectAsStateWithLifecycle()

    // Any non-null emission triggers recreation, which runs once per new event value rather than
    // on every recomposition.
    val activity = LocalContext.current as? Activity
    LaunchedEffect(languageEvent) {
        if (languageEvent != null) {
            // A language change recreates the hosting activity
            activity?.recreate()
        }
    }
    // result is a delegated property, so Kotlin cannot smart-cast it. That is why the Success
    // branch casts again before reading value.
    when (result) {
        is Result.Success -> {
            val updatedProfile = (result as Result.Success).value
            RootPageContent(
                state = updatedProfile,
                onLogOut = viewModel::onLogoutClick,
                onNotificationClick = onNotificationClick,
                onLanguageSelected = viewModel::onLanguageClick,
                onItemClick = onItemClick,
                onBackClick = onBackClick,
                modifier = Modifier
                    .fillMaxSize()
                    .paint(
                        painterResource(id = DrawableIds.ic_super_app_backgorund_new),
                        contentScale = ContentScale.Crop
                    ),
            )
        }
        is Result.Error -> {
            SomethingWentWrong()
        }
        is Result.Loading -> {
            LoadingView(color = PDSTheme.colors.palette.textPrimary)
        }
        else -> {}
    }
    // A separate Unit-keyed effect starts the event collection once, with onSeen handed to
    // collectRootPageEvents.
    LaunchedEffect(key1 = Unit) {
        collectRootPageEvents(viewModel, onSeen)
    }
}
