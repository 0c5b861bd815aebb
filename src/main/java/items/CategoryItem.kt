package items

/** Three values shown together (a set's row: its products' titles, its lowest price, its picture's code). */
typealias CategoryItem<A, B, C> = Triple<A, B, C>
