package delivery

/** The super app's API (di's AppModule makes it on the super app host); no caller asks it for anything. */
interface SuperAppApi
