package tasks

import kotlinx.coroutines.flow.StateFlow
import values.ValueHolder

/** A screen's current title. */
class TitleHolder(@JvmField val value: StateFlow<ValueHolder?>)

/** A screen's current subtitle. */
class SubtitleHolder(@JvmField val value: StateFlow<ValueHolder?>)

/** A screen's current footer. */
class FooterHolder(@JvmField val value: StateFlow<ValueHolder?>)
