package app.model

import kotlinx.coroutines.flow.Flow

/** A named row of items (the channels of a category): [items] gives its list, [extra] what it was made from. */
class ContentRow(
    @JvmField val items: Flow<List<*>>,
    @JvmField val name: String,
    @JvmField val extra: Any?,
)
