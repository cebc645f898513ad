/*
 * Immutable bundle of three required lists: recommendations, similar and actors. Equality compares
 * the lists pairwise in that order.
 */
package app.media;

import hashing.HashMix;
import java.util.List;
import support.Checks;

public final class ExternalData {

	public final List recommendations;
	public final List similar;
	public final List actors;

	/**
	 * All three lists go through Checks.requireParam; the references are stored as given.
	 */
	public ExternalData(List recommendations, List similar, List actors) {
		Checks.requireParam(recommendations, "recommendations");
		Checks.requireParam(similar, "similar");
		Checks.requireParam(actors, "actors");
		this.recommendations = recommendations;
		this.similar = similar;
		this.actors = actors;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof ExternalData)) return false;
		ExternalData other = (ExternalData) obj;
		if (!Checks.isEqual(this.recommendations, other.recommendations)) return false;
		if (!Checks.isEqual(this.similar, other.similar)) return false;
		if (!Checks.isEqual(this.actors, other.actors)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		// Seeds HashMix.mixList with the recommendations hash times 31, mixes in the similar list
		// with multiplier 31, then adds the actors list hash. Equal ExternalData values therefore
		// hash alike as long as their lists do.
		return this.actors.hashCode() + HashMix.mixList(this.similar, this.recommendations.hashCode() * 31, 31);
	}

	@Override
	public final String toString() {
		return "ExternalData(recommendations=" + this.recommendations + ", similar=" + this.similar + ", actors=" + this.actors + ")";
	}
}
