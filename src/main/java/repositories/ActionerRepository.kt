package repositories

/** The repository that WeldevioRepositoryHolder holds. */
interface ActionerRepository
