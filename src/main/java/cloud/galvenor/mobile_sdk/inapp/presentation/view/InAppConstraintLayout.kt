package cloud.galvenor.mobile_sdk.inapp.presentation.view

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout

/** The in-app SDK's message layout: a constraint layout whose position its listeners read. */
open class InAppConstraintLayout(context: Context) : ConstraintLayout(context)
