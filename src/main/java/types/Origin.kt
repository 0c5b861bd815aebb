package types

/** Where a named metadata element came from. */
interface Origin
