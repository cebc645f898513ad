/*
 * Immutable pairing of one Actor with two lists, movies and series, all three required. Equality
 * compares the actor and both lists.
 */
package app.media;

import hashing.HashMix;
import java.util.List;
import support.Checks;

public final class ActorFilmography {

	public final Actor actor;
	public final List movies;
	public final List series;

	public ActorFilmography(Actor actor, List movies, List series) {
		Checks.requireParam(actor, "actor");
		Checks.requireParam(movies, "movies");
		Checks.requireParam(series, "series");
		this.actor = actor;
		this.movies = movies;
		this.series = series;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof ActorFilmography)) return false;
		ActorFilmography other = (ActorFilmography) obj;
		if (!Checks.isEqual(this.actor, other.actor)) return false;
		if (!Checks.isEqual(this.movies, other.movies)) return false;
		if (!Checks.isEqual(this.series, other.series)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		// Seeds HashMix.mixList with the actor's hash times 31, mixes in the movies list with
		// multiplier 31, and adds the hash of the series list. Changing this order changes every
		// hash value.
		return this.series.hashCode() + HashMix.mixList(this.movies, this.actor.hashCode() * 31, 31);
	}

	@Override
	public final String toString() {
		return "Data(actor=" + this.actor + ", movies=" + this.movies + ", series=" + this.series + ")";
	}
}
