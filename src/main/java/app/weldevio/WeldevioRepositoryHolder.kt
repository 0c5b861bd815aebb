/*
 * Holds one ActionerRepository, exposed as weldevioRepository.
 */
package app.weldevio

import repositories.ActionerRepository

class WeldevioRepositoryHolder(val weldevioRepository: ActionerRepository)
