package bonusnavigation

/** The super app's navigator under the name the converter imports. */
typealias SuperAppNavigator = navigation.SuperAppNavigator
