package support

import ic.ContentType

/** The key of a library entry: the kind of item and its id on the portal. */
data class LookupKey(val type: ContentType, val id: Long)
