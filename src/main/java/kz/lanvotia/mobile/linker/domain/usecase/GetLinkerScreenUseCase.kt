/*
 * Converts an incoming link into a LinkerScreen. It URL-decodes the link as UTF-8 and fetches it
 * from the repository. It then reads the selected city and passes the fetched result and the
 * city's name to parseLink.
 */
package kz.lanvotia.mobile.linker.domain.usecase

import java.net.URLDecoder

import kz.lanvotia.mobile.feature.city.domain.usecase.GetSelectedCityUseCase
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import linker.LinkRepository
import result.ApiResult

class GetLinkerScreenUseCase(
    override val linkerRepository: LinkRepository,
    profileUseCase: GetProfileUseCase,
    private val getCityUseCase: GetSelectedCityUseCase
) : BaseLinkerScreenUseCase(linkerRepository, profileUseCase) {

    suspend operator fun invoke(link: String): LinkerScreen {
        return try {
            val linkerResult = linkerRepository.fetchLink(URLDecoder.decode(link, "UTF-8"))
            val cityResult = getCityUseCase()
            // A city result other than Success yields an undefined screen with an empty error. Any
            // exception thrown above yields one carrying the exception's message.
            if (cityResult is ApiResult.Success) {
                parseLink(linkerResult, cityResult.value.name)
            } else {
                UndefinedLinkerScreen("")
            }
        } catch (e: Exception) {
            UndefinedLinkerScreen(e.message.orEmpty())
        }
    }
}
