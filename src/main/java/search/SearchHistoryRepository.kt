package search

/** The search history repository di's AppModule provides (the built search keeps its history in SearchHistoryDao). */
class SearchHistoryRepository
