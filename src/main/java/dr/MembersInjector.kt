package dr

/** The marker the support helpers' object carries; nothing is injected through it. */
interface MembersInjector
