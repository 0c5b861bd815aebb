package webui

/** The web pages' screen base under the name the super app's web screens import: a super-app sheet over the hub. */
typealias BaseFragment = superapp.BaseBindingFragment
