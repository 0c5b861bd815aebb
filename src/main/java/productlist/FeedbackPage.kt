package productlist

// An entry of a product list, under the name the list items import.
typealias FeedbackPage = app.ui.components.GroupProvider
