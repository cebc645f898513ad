package support

import kotlinx.coroutines.sync.Mutex

/** Lets the changes of a data source run one after the other. */
class PendingQueue : Mutex by Mutex()
