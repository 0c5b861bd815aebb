package app.ui.resources

/** A screen flow's handler (app.navigation.DefaultFlowHandler); no caller names a member. */
interface FlowHandler
