package images

/** How a loaded image is shown: as it is, or dimmed behind what is drawn over it. */
enum class ImageStyle { PRIMARY, SECONDARY }
