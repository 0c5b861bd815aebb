package mappers

/** The profile's attributes for the recommendation service, under the name its updater imports. */
typealias ReesProfileMapper = attributes.ProfileMapper
