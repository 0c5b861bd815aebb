package models

/** An in-app message's geo targeting (its city, region or country), as the in-app config gives it. */
class GeoTargetingDto
