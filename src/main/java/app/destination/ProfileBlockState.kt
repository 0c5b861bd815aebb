package app.destination

/** The profile page's state (RootPageProfileViewModel) under the name the page reads it by. */
typealias ProfileBlockState = RootPageProfileBlockUi
