/*
 * Holds the two fixed languages; Kazakh's backend code differs from its app code.
 */
package network

object Languages {

    val RU = Language(
        code = "ru",
        title = "Рус",
        backendCode = "ru",
        contentLanguageCode = "ru-RU"
    )

    val KK = Language(
        code = "kk",
        title = "Қаз",
        backendCode = "kz",
        contentLanguageCode = "kk-KK"
    )
}
