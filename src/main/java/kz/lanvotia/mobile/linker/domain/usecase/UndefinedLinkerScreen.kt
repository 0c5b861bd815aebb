package kz.lanvotia.mobile.linker.domain.usecase

/**
 * Fallback destination holding an error text, which is empty when the city lookup fails.
 */
class UndefinedLinkerScreen(val error: String) : LinkerScreen(false)
