package app.media

/** The app's data sources, one of each for the whole app. */
object Sources {
    @JvmStatic val profiles by lazy { ProfileSource() }
    @JvmStatic val catalog by lazy { CatalogSource(profiles) }
    @JvmStatic val library by lazy { LibrarySource() }
    @JvmStatic val search by lazy { SearchSource(catalog) }
    @JvmStatic val actors by lazy { ActorSource(catalog) }
    @JvmStatic val offers by lazy { OfferSource() }
}
