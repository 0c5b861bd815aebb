package factory

/** The fragment scope's builder of the scope for views inside a fragment (AppFragmentInjector.getBuilder); no view of the app asks for one. */
class ComponentFactories {
    class ComponentBuilder
}
