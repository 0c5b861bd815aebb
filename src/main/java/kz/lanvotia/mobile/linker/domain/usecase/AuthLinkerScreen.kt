package kz.lanvotia.mobile.linker.domain.usecase

/**
 * Экран требует авторизации, но профиль пользователя получить не удалось:
 * оборачивает исходный [wrappedScreen].
 */
class AuthLinkerScreen(
    val wrappedScreen: LinkerScreen,
) : LinkerScreen(false)
