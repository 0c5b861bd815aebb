package navigator

/** The super app's navigator under the name its implementation imports. */
typealias SuperAppNavigator = navigation.SuperAppNavigator
