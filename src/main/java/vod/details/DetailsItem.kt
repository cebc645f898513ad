package vod.details

/** A row of the details screen: its header or its footer. */
interface DetailsItem
