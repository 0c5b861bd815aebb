package kz.syraren.apay_android

/** The payment SDK's entry: the languages its pages are shown in (SdkConfig.language holds one's code). */
object SyraRenSdk {
    enum class Lang(val lang: String) {
        RU("ru"),
        KZ("kz"),
    }
}
