package signcontract

/** The sign-contract screen's base under the name it imports: the app's screen base. */
typealias FeedbackPage = base.BaseBindingFragment
