package injection

/** The support-chat SDK's core network module, which its injection factories are made with (cache folder, converter, Retrofit). */
class CoreNetworkModule
