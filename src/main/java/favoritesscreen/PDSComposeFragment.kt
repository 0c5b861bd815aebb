package favoritesscreen

/** The Compose screens' base under the name the favourites screen imports: the app's screen base. */
typealias PDSComposeFragment = base.BaseFragment
