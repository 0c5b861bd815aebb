package repositories

/** The repository that WeldevioRepositoryHolder holds (written: it calls no member). */
interface ActionerRepository
