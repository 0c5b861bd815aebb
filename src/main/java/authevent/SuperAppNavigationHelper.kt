package authevent

/** The Lanvotia tab's navigation helper (SuperAppLanvotiaFragment.navigationHelper) under the name AppFragmentInjector gives it. */
typealias SuperAppNavigationHelper = helpers.NavigationHelper
