package usecases

/** The older main page's notification helper field (MainFragment.notificationHelper) under the name AppFragmentInjector gives its type. */
typealias ShowCartBadgeUseCase = services.NotificationHelper
