package feedbackstore

/**
 * The feedback screens' own store on the device (DataStore FEEDBACK_DATA_STORE_NAME).
 */
interface DataStoreProvider
