package proactive

import app.dispatch2.FragmentHolder

/** The support chat's proactive messages for [activity], as app/di2's AppServiceModule provides it. */
class ProactiveManager(val activity: FragmentHolder)
