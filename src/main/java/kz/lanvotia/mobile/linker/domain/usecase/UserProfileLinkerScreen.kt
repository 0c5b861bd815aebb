package kz.lanvotia.mobile.linker.domain.usecase

/**
 * Пользовательский профиль.
 * Сделан object, чтобы предотвратить создание копий сущности в вашем коде
 * */
data object UserProfileLinkerScreen : LinkerScreen(
    isAuthRequired = true
)
