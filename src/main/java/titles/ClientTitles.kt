package titles

import clientui.displayName
import kz.lanvotia.superapp.domain.SuperAppClient

/** A super-app client's title as the orders screen asks for it (clientui.displayName). */
object ClientTitles {
    fun titleOf(client: SuperAppClient): String = client.displayName()
}
