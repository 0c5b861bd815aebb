package usecases

import android.graphics.Color
import app.recovery.PasswordRecoveryBinding
import recovery.ruleViews

/** Marks every password rule hint as not met; the met ones are turned green after it. */
open class ColorViewsToRedUseCase {
    operator fun invoke(binding: PasswordRecoveryBinding) {
        binding.ruleViews().values.forEach { it.setTextColor(Color.RED) }
    }
}
