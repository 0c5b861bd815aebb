package recovery

import android.graphics.Color
import app.recovery.PasswordRecoveryBinding

/** Marks one password rule's hint as met. */
class ColorViewsToGreenUseCase {
    operator fun invoke(binding: PasswordRecoveryBinding, item: PasswordQualityItem) {
        binding.ruleViews()[item]?.setTextColor(Color.GREEN)
    }
}
