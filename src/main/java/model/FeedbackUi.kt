package model

/** The cart's services sheet's name for a service's rating and review count. */
typealias FeedbackUi = app.feedback2.FeedbackUi
