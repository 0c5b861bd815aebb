/*
 * Cycles the welcome screen's language between Russian and Kazakh with a fade, and stores a
 * language the user picks. A timer flow collected in viewModelScope waits 3 s, then 5 s between
 * ticks. Each tick runs a 2 s animator from 0 to 2: the first half fades the current language out,
 * and the second half flips it once and fades it back in. Every frame is published to animStates.
 * selectLanguage saves the code, then signals languageChanged.
 */
package kz.lanvotia.welcomepage

import android.animation.ValueAnimator
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.Event
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.AppSettingsStore

class WelcomeViewModel(private val appInfoDataSource: AppSettingsStore) : ViewModel() {

    enum class Language(val code: String) {
        RUSSIAN("ru"),
        KAZAKH("kk")
    }

    data class LanguageAnimState(
        val language: Language,
        val alpha: Float
    )

    /**
     * Read and flipped only by the animation frames. It holds the language currently shown.
     */
    private var language = Language.RUSSIAN

    private val animState = MutableStateFlow(LanguageAnimState(language, alpha = 1f))
    val animStates = animState.asStateFlow()

    /**
     * Posted only after setLanguageCode returns, so observers react after the code is stored.
     */
    val languageChanged = MutableLiveData<Event<Unit>>()

    // First switch after 3 s, then every 5 s
    private val timerFlow = (0..Int.MAX_VALUE).asFlow().onEach {
        if (it == 0) {
            delay(3_000)
        } else delay(5_000)
    }

    init {
        viewModelScope.launch {
            timerFlow.collect {
                val animator = ValueAnimator.ofFloat(0f, 2f).apply {
                    duration = 2_000
                }

                // Reset on each tick, so each animation flips the language exactly once, although
                // many frames exceed 1.
                var isLangChanged = false

                animator.addUpdateListener {
                    viewModelScope.launch {
                        val value = it.animatedValue as Float
                        if (value <= 1) {
                            animState.value = LanguageAnimState(language, alpha = 1 - value)
                        } else {
                            if (!isLangChanged) {
                                isLangChanged = true
                                // change state at the middle of animation
                                language = when (language) {
                                    Language.RUSSIAN -> Language.KAZAKH
                                    Language.KAZAKH -> Language.RUSSIAN
                                }
                            }
                            // At value 1.5 this gives the new language with alpha 0.5.
                            animState.value = LanguageAnimState(language, alpha = value - 1)
                        }
                    }
                }
                animator.start()
            }
        }
    }

    fun selectLanguage(locale: Language) {
        viewModelScope.launch {
            appInfoDataSource.setLanguageCode(locale.code)
            languageChanged.postValue(Event(Unit))
        }
    }
}
