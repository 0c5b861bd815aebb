package catalog

/** The reviews API (di's AppModule makes it on the API host); no caller asks it for anything. */
interface ReviewApi
