package fb

import app.media.Channel
import ic.Program

/** The load of the chosen channel: its stream and its programme on air. */
sealed interface LoadResult {
    /**
     * Every state names its channel, so a result can be checked against the channel chosen now.
     */
    val channel: Channel

    /** The stream and the guide are being fetched. */
    class Loading(override val channel: Channel) : LoadResult

    /** The channel plays; [program] is the one on air in its EPG, null when the guide has none. */
    class Loaded(override val channel: Channel, val program: Program?) : LoadResult

    /** The stream or the guide could not be had. */
    class Failed(override val channel: Channel, val error: Throwable) : LoadResult
}
