package recommendations

/** A block of recommended products of one category (carried by the extended product details). */
class ReesProductsCategoryWrapper
