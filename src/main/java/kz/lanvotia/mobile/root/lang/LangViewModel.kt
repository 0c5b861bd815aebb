/*
 * Maps a welcome-screen language choice to a network language code, runs the update use case in
 * viewModelScope, then posts a completion event to observers.
 */
package kz.lanvotia.mobile.root.lang

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.Event
import kotlinx.coroutines.launch
import kz.lanvotia.auth.domain.usecases.UpdateLanguageUseCase
import kz.lanvotia.welcomepage.WelcomeViewModel
import network.Languages

class LangViewModel(
    private val updateLanguageUseCase: UpdateLanguageUseCase
) : ViewModel() {

    val languageResult = MutableLiveData<Event<Unit>>()

    fun selectLanguage(language: WelcomeViewModel.Language) {
        viewModelScope.launch {
            with(language) {
                updateLanguageUseCase(
                    newLanguage = when (this) {
                        WelcomeViewModel.Language.RUSSIAN -> Languages.RU
                        WelcomeViewModel.Language.KAZAKH -> Languages.KK
                    }
                )
            }
            // Reached only after the use case returns; if it throws, no event is posted.
            languageResult.postValue(Event(Unit))
        }
    }
}
