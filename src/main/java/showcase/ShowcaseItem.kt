package showcase

/** An item of the showcase that ShowcaseRepository loads for a city (no caller reads its fields). */
class ShowcaseItem
