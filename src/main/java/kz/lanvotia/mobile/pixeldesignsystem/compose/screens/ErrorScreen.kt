/*
 * Builds a vertically stacked error layout: a looping Lottie animation from a raw resource, a
 * title, a subtitle and a full-width secondary button that calls the caller's onClick. The
 * animation composition is loaded and remembered once, and the progress derived from it drives the
 * drawn frame. The title, subtitle and button each use 16dp horizontal padding so their edges line
 * up.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

import androidx.compose.foundation.layout.Spacer

import androidx.compose.ui.Alignment

import com.airbnb.lottie.compose.LottieCompositionSpec

import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton

import kz.lanvotia.mobile.R.raw as RawResources

import pds.theme.PdsTheme

/**
 * –ï–¥–∏–Ω—ã–π –∫–æ–º–ø–æ–Ω–µ–Ω—Ç –æ—à–∏–±–∫–∏.
 *
 * @param title –ó–∞–≥–æ–ª–æ–≤–æ–∫ –æ—à–∏–±–∫–∏ (–Ω–∞–ø—Ä–∏–º–µ—Ä, "–ß—Ç–æ-—Ç–æ –ø–æ—à–ª–æ –Ω–µ —Ç–∞–∫ üò¢")
 * @param buttonText –¢–µ–∫—Å—Ç –∫–Ω–æ–ø–∫–∏ (–Ω–∞–ø—Ä–∏–º–µ—Ä, "–ü–æ–≤—Ç–æ—Ä–∏—Ç—å –∑–∞–≥—Ä—É–∑–∫—É")
 * @param onClick –¥–µ–π—Å—Ç–≤–∏–µ, –µ—Å–ª–∏ –Ω–∞–∂–∞–ª–∏ –Ω–∞ –∫–Ω–æ–ø–∫—É
 * @param modifier Modifier –¥–ª—è –Ω–∞—Å—Ç—Ä–æ–π–∫–∏ —Ä–∞–∑–º–µ—Ä–æ–≤
 * @param subtitle –û–ø–∏—Å–∞–Ω–∏–µ –æ—à–∏–±–∫–∏ –∏–ª–∏ –ø–æ–¥—Å–∫–∞–∑–∫–∞ –¥–ª—è –ø–æ–ª—å–∑–æ–≤–∞—Ç–µ–ª—è
 */
@Composable
fun ErrorScreen(
    title: String,
    buttonText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String = ""
) {
    // The composition is remembered across recompositions and starts as null until the raw
    // resource is parsed, so the first frames can show an empty 160dp box.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(RawResources.cry)
    )
    // With iterations set to Int.MAX_VALUE, Lottie repeats the animation indefinitely instead of
    // stopping after one pass.
    val progress by animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)
    // The caller's modifier comes first in the chain, so fillMaxWidth and the 24dp top padding are
    // applied after whatever the caller passes.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Passing progress as a lambda defers the read to drawing; the 16dp horizontal padding
        // inside the 160dp size leaves 160 - 2 × 16 = 128dp of width for the drawing.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier
                .size(160.dp)
                .padding(horizontal = 16.dp)
        )
        // Gives 16dp of space between the animation and the title.
        Spacer(modifier = Modifier.height(16.dp))

        // –ó–∞–≥–æ–ª–æ–≤–æ–∫
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = PdsTheme.colors.backgroundColors.white,
            style = PdsTheme.typography.h.spaciousStyle
        )

        // –ü–æ–¥–∑–∞–≥–æ–ª–æ–≤–æ–∫
        Spacer(modifier = Modifier.height(8.dp))
        // The subtitle is composed even when it is the default empty string, and the 8dp spacer
        // above it stays in place.
        Text(
            text = subtitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = PdsTheme.colors.backgroundColors.white,
            style = PdsTheme.typography.regular.m
        )

        // Gives 16dp of space between the subtitle and the button.
        Spacer(modifier = Modifier.height(16.dp))

        // –ö–Ω–æ–ø–∫–∞
        PDSButton(
            text = buttonText,
            state = ButtonState.Enabled,
            style = ButtonStyle.SECONDARY,
            size = ButtonSize.L,
            onClick = { onClick() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        )
    }
}
