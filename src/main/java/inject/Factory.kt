package inject

/** Marks an old dependency module whose static provide functions the generated factories call (lanvotia/di's AppModule). */
interface Factory
