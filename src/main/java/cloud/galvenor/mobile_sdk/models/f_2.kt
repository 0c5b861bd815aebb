package cloud.galvenor.mobile_sdk.models

/** An in-app message's targeting, as its segmentation JSON gives it. */
class f_2
