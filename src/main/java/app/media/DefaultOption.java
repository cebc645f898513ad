/*
 * Singleton Labeled option whose label and ordering both come from Layouts, which is given this
 * instance.
 */
package app.media;

import common.Layouts;

public final class DefaultOption implements Labeled {

	public static final DefaultOption INSTANCE;

	static {
		DefaultOption option = new DefaultOption();
		INSTANCE = option;
	}

	@Override
	public final String label() {
		return Layouts.describe(this);
	}

	@Override
	public final int compareTo(final Object obj) {
		// Casts the argument to Labeled, so a non-Labeled argument raises ClassCastException.
		return Layouts.compare(this, (Labeled) obj);
	}
}
