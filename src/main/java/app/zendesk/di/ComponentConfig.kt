package app.zendesk.di

/** The settings one support-chat component is made with (injection's NetworkData and ComponentDependencies hold it): the host its Retrofit client calls. */
class ComponentConfig(val baseUrl: String)
