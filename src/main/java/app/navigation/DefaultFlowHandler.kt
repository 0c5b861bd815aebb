/*
 * Implements FlowHandler with an empty body, so every member comes from the interface's own
 * defaults.
 */
package app.navigation

import app.ui.resources.FlowHandler

class DefaultFlowHandler: FlowHandler
