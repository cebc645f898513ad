package metrics

/** The size of the screen in pixels. */
class ScreenSize(@JvmField val width: Int, @JvmField val height: Int)
