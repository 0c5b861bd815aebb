package inapp

/**
 * What an in-app action may act on when it is resolved (ActionResolver.resolve); an action that
 * needs nothing from it ignores it.
 */
interface ActionContext
