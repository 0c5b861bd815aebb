package sync.data

interface DataSyncer {
    /**
     * Takes an untyped list, so itemType is what tells the two kinds of item apart.
     */
    suspend fun saveItems(itemType: String, items: ArrayList<*>)
}
