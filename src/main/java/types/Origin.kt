package types

/** Where a named metadata element came from (no member of it is called). */
interface Origin
