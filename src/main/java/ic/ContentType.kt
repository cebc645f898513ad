package ic

/** The kinds of content a portal serves. */
enum class ContentType { Live, Movies, Series }
