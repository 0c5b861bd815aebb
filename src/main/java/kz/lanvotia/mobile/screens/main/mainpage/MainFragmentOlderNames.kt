package kz.lanvotia.mobile.screens.main.mainpage

import kz.lanvotia.mobile.screens.profile.userProfile.UserProfileViewModel

/** The older main page's name for the new-notifications count. */
fun UserProfileViewModel.fetchNewNotificationsCount() = getNewNotificationsCount()
