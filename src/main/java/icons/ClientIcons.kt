package icons

import clientui.iconRes
import kz.lanvotia.superapp.domain.SuperAppClient

/** A super-app client's icon as the orders screen asks for it (clientui.iconRes). */
object ClientIcons {
    fun iconOf(client: SuperAppClient): Int = client.iconRes()
}
