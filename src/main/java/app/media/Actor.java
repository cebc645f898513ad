/*
 * Immutable actor record with a required name and optional dates, id, bio, photo and role.
 * Equality compares all seven fields, and the hash folds them in the same order.
 */
package app.media;

import dates.CalendarDate;
import support.Checks;

public final class Actor {

	public final CalendarDate birthDate;
	public final long id;
	public final String bio;
	public final CalendarDate deathDate;
	public final String photo;
	public final String role;
	public final String name;

	/**
	 * Parameter order (name, birthDate, deathDate, id, ...) differs from the field declaration
	 * order, so callers must pass them positionally as listed here.
	 */
	public Actor(String name, CalendarDate birthDate, CalendarDate deathDate, long id, String bio, String photo, String role) {
		// Only name is required; the other fields may be null.
		Checks.requireParam(name, "name");
		this.name = name;
		this.birthDate = birthDate;
		this.deathDate = deathDate;
		this.id = id;
		this.bio = bio;
		this.photo = photo;
		this.role = role;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Actor)) return false;
		Actor other = (Actor) obj;
		if (!Checks.isEqual(this.name, other.name)) return false;
		if (!Checks.isEqual(this.birthDate, other.birthDate)) return false;
		if (!Checks.isEqual(this.deathDate, other.deathDate)) return false;
		// The id is a primitive long, so it is compared by value with != rather than through
		// Checks.isEqual.
		if (this.id != other.id) return false;
		if (!Checks.isEqual(this.bio, other.bio)) return false;
		if (!Checks.isEqual(this.photo, other.photo)) return false;
		if (!Checks.isEqual(this.role, other.role)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		// The name is hashed without a null test because it is the one field the constructor
		// requires. Each later step adds a field's hash, or 0 for null, and multiplies by 31.
		int result = this.name.hashCode() * 31;
		result = (result + (this.birthDate == null ? 0 : this.birthDate.hashCode())) * 31;
		CalendarDate death = this.deathDate;
		result = (result + (death == null ? 0 : death.hashCode())) * 31;
		long id = this.id;
		// The 64-bit id is folded into an int by XOR-ing its high and low halves. For example, id
		// 0x100000002 gives high 1 and low 2, and 1 ^ 2 = 3.
		result = (result + (int) (id ^ id >>> 32)) * 31;
		String s = this.bio;
		result = (result + (s == null ? 0 : s.hashCode())) * 31;
		s = this.photo;
		result = (result + (s == null ? 0 : s.hashCode())) * 31;
		s = this.role;
		return result + (s != null ? s.hashCode() : 0);
	}

	@Override
	public final String toString() {
		// Output lists the fields in the constructor's order, e.g. "Actor(name=A, birthDate=null,
		// ...)".
		StringBuilder sb = new StringBuilder("Actor(name=");
		sb.append(this.name);
		sb.append(", birthDate=");
		sb.append(this.birthDate);
		sb.append(", deathDate=");
		sb.append(this.deathDate);
		sb.append(", id=");
		sb.append(this.id);
		sb.append(", bio=");
		sb.append(this.bio);
		sb.append(", photo=");
		sb.append(this.photo);
		sb.append(", role=");
		sb.append(this.role);
		sb.append(")");
		return sb.toString();
	}
}
