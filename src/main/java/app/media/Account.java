/*
 * Immutable account record holding a uid, an auth provider, an email, a password and a claims
 * function. Equality, hashing and the string form are all built from those five fields.
 */
package app.media;

import common.ClaimsFunction;
import kotlin.jvm.functions.Function1;
import support.Checks;

public final class Account {

	public final String uid;
	public final String email;
	public final AuthProvider provider;
	public final Function1 claims;
	public final String password;

	/**
	 * Only provider is passed to Checks.requireParam; uid, email and claims are stored as given.
	 * The ClaimsFunction argument is kept in the field typed Function1.
	 */
	public Account(String uid, AuthProvider provider, String email, ClaimsFunction claims) {
		Checks.requireParam(provider, "provider");
		this.uid = uid;
		this.provider = provider;
		this.email = email;
		// The constructor has no password parameter, so every Account built through it holds null
		// here; equals and hashCode then see equal nulls.
		this.password = null;
		this.claims = claims;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Account)) return false;
		Account other = (Account) obj;
		if (!Checks.isEqual(this.uid, other.uid)) return false;
		// Provider is compared by reference with !=, while every other field goes through
		// Checks.isEqual.
		if (this.provider != other.provider) return false;
		if (!Checks.isEqual(this.email, other.email)) return false;
		if (!Checks.isEqual(this.password, other.password)) return false;
		if (!Checks.isEqual(this.claims, other.claims)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		// Fields are folded in the order uid, provider, email, password, claims, with the running
		// total multiplied by 31 after each one; a null field adds 0.
		int result = (this.uid == null ? 0 : this.uid.hashCode()) * 31;
		result = (result + this.provider.hashCode()) * 31;
		String s = this.email;
		result = (result + (s == null ? 0 : s.hashCode())) * 31;
		s = this.password;
		result = (result + (s != null ? s.hashCode() : 0)) * 31;
		return result + (this.claims == null ? 0 : this.claims.hashCode());
	}

	@Override
	public final String toString() {
		return "Account(uid=" + this.uid + ", provider=" + this.provider + ", email=" + this.email + ", password=" + this.password
				+ ", claims=" + this.claims + ")";
	}
}
