package filterapi

import java.io.Serializable

/**
 * One filter of a filter result together with what is chosen in it (filterresults.*).
 */
interface FragmentInjector : Serializable
