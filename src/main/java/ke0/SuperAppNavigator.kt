package ke0

/** The super app's navigator under the name the address form imports. */
typealias SuperAppNavigator = navigation.SuperAppNavigator
