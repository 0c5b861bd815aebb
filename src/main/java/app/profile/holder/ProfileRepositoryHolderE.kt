/*
 * Holds a ProfileRepository and exposes it as a public read-only property.
 */
package app.profile.holder

import profile.ProfileRepository

class ProfileRepositoryHolderE(
    public val profileRepository: ProfileRepository
)
