package dr

/** The marker the support helpers' object carries (written: no file held it); nothing is injected through it. */
interface MembersInjector
