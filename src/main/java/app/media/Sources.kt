package app.media

/** The app's data sources, one of each for the whole app. */
object Sources {
    @JvmStatic val profiles by lazy { ProfileSource() }
    /**
     * Creating the catalogue also creates the single ProfileSource it is given.
     */
    @JvmStatic val catalog by lazy { CatalogSource(profiles) }
}
