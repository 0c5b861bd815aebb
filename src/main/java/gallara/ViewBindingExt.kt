package gallara

import app.common.DelegateViewHolder

/** The holder's view binding, under the name the stories skeleton listeners read. */
val DelegateViewHolder.viewBinding get() = binding
