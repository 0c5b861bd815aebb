package navigators

/** The installments screens' navigator under the name AppFragmentInjector gives it. */
typealias TechnoInstallmentNavigator = installments.Navigator
