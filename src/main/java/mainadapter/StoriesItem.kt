package mainadapter

/** The older main list's stories row and its pieces, under the names the stories delegate uses. */
typealias StoriesItem = gallara.StoriesUI
typealias StoriesLayoutListener = gallara.StoriesLayoutListener
typealias StoriesShowRunnable = gallara.HideStoriesSkeletonRunnable
