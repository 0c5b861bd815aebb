package employee

/** Whether the user is the shop's employee (with the employee's IIN): the Airba repository's check. */
typealias IfUserIsEmployeeUseCase = app.shop.AirbaRepositoryHolder
