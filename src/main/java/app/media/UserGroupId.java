/*
 * UserGroup wrapping one required string value. Equality, hashing and the string form all rest on
 * that value alone.
 */
package app.media;

import support.Checks;

public final class UserGroupId implements UserGroup {

	/**
	 * Holds the constructor's value argument; toString prints it under the name "value".
	 */
	public final String v;

	public UserGroupId(String value) {
		Checks.requireParam(value, "value");
		this.v = value;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof UserGroupId)) return false;
		UserGroupId other = (UserGroupId) obj;
		if (!Checks.isEqual(this.v, other.v)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		// Uses the string's own hash, so two ids with equal strings hash alike.
		return this.v.hashCode();
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("UserGroupId(value=");
		sb.append(this.v);
		sb.append(")");
		return sb.toString();
	}
}
