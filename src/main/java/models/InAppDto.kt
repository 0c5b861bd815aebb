package models

/** The in-app message of the in-app list interfaces: app.inapp.model.InApp under the name they import. */
typealias InAppDto = app.inapp.model.InApp
