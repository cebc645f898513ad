/*
 * Immutable subscription product with sku, name, billing period and price, exposed through the
 * Product getters. Equality compares all four fields.
 */
package app.media;

import hashing.HashMix;
import support.Checks;
import text.Strings;

public final class Subscription implements Product {

	public final String sku;
	public final String name;
	public final BillingPeriod period;
	public final String price;

	/**
	 * sku, name and price are passed to Checks.requireParam; period is stored as given.
	 */
	public Subscription(String sku, String name, BillingPeriod period, String price) {
		Checks.requireParam(sku, "sku");
		Checks.requireParam(name, "name");
		Checks.requireParam(price, "price");
		this.sku = sku;
		this.name = name;
		this.period = period;
		this.price = price;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Subscription)) return false;
		Subscription other = (Subscription) obj;
		if (!Checks.isEqual(this.sku, other.sku)) return false;
		if (!Checks.isEqual(this.name, other.name)) return false;
		if (!Checks.isEqual(this.period, other.period)) return false;
		if (!Checks.isEqual(this.price, other.price)) return false;
		return true;
	}

	@Override
	public final String getName() {
		return this.name;
	}

	@Override
	public final String getPrice() {
		return this.price;
	}

	@Override
	public final String getSku() {
		return this.sku;
	}

	@Override
	public final int hashCode() {
		// Mixes the name into a seed of the sku hash times 31, adds the period hash, multiplies by
		// 31, then adds the price hash. This keeps the field order sku, name, period, price.
		return this.price.hashCode() + ((this.period.hashCode() + HashMix.mixString(this.name, this.sku.hashCode() * 31, 31)) * 31);
	}

	@Override
	public final String toString() {
		// Output reads "Subscription(sku=…, name=…, period=…, price=…)", with the price and
		// closing parenthesis appended by Strings.finish.
		StringBuilder sb = new StringBuilder("Subscription(sku=");
		sb.append(this.sku);
		sb.append(", name=");
		sb.append(this.name);
		sb.append(", period=");
		sb.append(this.period);
		sb.append(", price=");
		return Strings.finish(sb, this.price, ")");
	}
}
