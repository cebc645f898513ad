/*
 * Immutable one-time product with a required sku, name and price, exposed through the Product
 * getters. Equality and hashing use all three fields.
 */
package app.media;

import hashing.HashMix;
import support.Checks;
import text.Strings;

public final class OneTimePurchase implements Product {

	public final String sku;
	public final String name;
	public final String price;

	/**
	 * All three fields go through Checks.requireParam, and hashCode relies on that by calling
	 * hashCode on each of them without a null test.
	 */
	public OneTimePurchase(String sku, String name, String price) {
		Checks.requireParam(sku, "sku");
		Checks.requireParam(name, "name");
		Checks.requireParam(price, "price");
		this.sku = sku;
		this.name = name;
		this.price = price;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof OneTimePurchase)) return false;
		OneTimePurchase other = (OneTimePurchase) obj;
		if (!Checks.isEqual(this.sku, other.sku)) return false;
		if (!Checks.isEqual(this.name, other.name)) return false;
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
		// Seeds HashMix.mixString with the sku hash times 31, mixes in the name with multiplier
		// 31, then adds the price hash. Reordering these steps changes every hash value.
		return this.price.hashCode() + HashMix.mixString(this.name, this.sku.hashCode() * 31, 31);
	}

	@Override
	public final String toString() {
		// Output reads "OneTimePurchase(sku=…, name=…, price=…)", with the price and closing
		// parenthesis appended by Strings.finish.
		StringBuilder sb = new StringBuilder("OneTimePurchase(sku=");
		sb.append(this.sku);
		sb.append(", name=");
		sb.append(this.name);
		sb.append(", price=");
		return Strings.finish(sb, this.price, ")");
	}
}
