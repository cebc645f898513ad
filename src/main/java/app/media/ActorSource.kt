package app.media

/** The films and series of actors, from the cast of each film and series of the catalogue. */
class ActorSource(private val catalog: CatalogSource) {

    /** For each actor, the films and series whose cast names them. */
    @JvmName("loadAll")
    suspend fun loadAll(actors: List<Actor>): Result<List<ActorFilmography>> = runCatching {
        // The whole catalogue of films and series is loaded once, before the loop over actors.
        val movies = catalog.all(ic.ContentType.Movies, null).filterIsInstance<Movie>()
        val series = catalog.all(ic.ContentType.Series, null).filterIsInstance<Series>()
        val result = ArrayList<ActorFilmography>()
        val iterator = actors.iterator()
        while (iterator.hasNext()) {
            val actor = iterator.next()
            // Every film's and series' info is asked for, once per actor; after the first actor,
            // CatalogSource answers those from its cache.
            result += ActorFilmography(
                actor,
                movies.filter { actor.name in names(catalog.movieInfo(it).cast) },
                series.filter { actor.name in names(catalog.seriesInfo(it).model.casting) },
            )
        }
        // runCatching turns any failure of these catalogue calls into a failed Result.
        result
    }

    companion object {
        /** The actors of a cast list ("A, B"); the portal gives only their names. */
        @JvmStatic
        fun actorsOf(cast: String?): List<Actor> =
            names(cast).mapIndexed { i, name -> Actor(name, null, null, i.toLong(), null, null, null) }

        /**
         * "A, B ,, C" gives [A, B, C]; a null cast gives an empty list.
         */
        private fun names(cast: String?) = cast?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
    }
}
