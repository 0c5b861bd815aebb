package api

/** The store's core service as app/di2's AppServiceModule makes it. */
interface CoreApi
