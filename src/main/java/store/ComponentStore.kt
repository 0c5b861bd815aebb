package store

/** The store each support-chat component's dependency set makes for itself (injection's ComponentDependencies). */
class ComponentStore
