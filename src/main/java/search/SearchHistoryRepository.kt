package search

/** The search history repository di's AppModule provides (the search screen keeps its history in SearchHistoryDao). */
class SearchHistoryRepository
