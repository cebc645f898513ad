/*
 * Labeled channel layout identified by a speaker count. Its label and ordering come from Layouts,
 * and equality compares only the count.
 */
package app.media;

import common.Layouts;

public final class Surround implements Labeled {

	public final int speakers;

	public Surround(int speakers) {
		this.speakers = speakers;
	}

	@Override
	public final String label() {
		return Layouts.describe(this);
	}

	@Override
	public final int compareTo(final Object object) {
		// Casts the argument to Labeled, so a non-Labeled argument raises ClassCastException.
		return Layouts.compare(this, (Labeled) object);
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Surround)) return false;
		Surround other = (Surround) obj;
		if (this.speakers != other.speakers) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		// The hash is 1 + 31 × speakers, e.g. six speakers give 187 and zero speakers give 1.
		return 1 + this.speakers * 31;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("Surround(speakers=");
		sb.append(this.speakers);
		sb.append(", bass=1)");
		return sb.toString();
	}
}
