package actions

import kz.lanvotia.base.api.SessionManager
import superapp.SuperAppManager

/** The super app's repository as lanvotia/di's AppModule provides it, on the session and the super app's tokens. */
class ViewActionHandler(val sessionManager: SessionManager, val superAppManager: SuperAppManager)
