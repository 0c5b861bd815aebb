package app.profile.bonus

/** ProfileBonusUpdater's names for the profile page's bonus card state and info (nb0). */
typealias BonusState = nb0.BonusState
typealias BonusInfo = nb0.BonusInfo
