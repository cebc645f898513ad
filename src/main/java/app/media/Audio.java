/*
 * Immutable description of an audio track: locale, name, channel layout, bitrate and codec, none
 * of them required. Equality and hashing cover all five fields in declaration order.
 */
package app.media;

import java.util.Locale;
import support.Checks;
import text.Strings;

public final class Audio {

	public final Locale locale;
	public final String name;
	public final Labeled layout;
	public final String bitrate;
	public final String codec;

	/**
	 * No argument is checked; any of them may be null.
	 */
	public Audio(Locale locale, String name, Labeled layout, String bitrate, String codec) {
		this.locale = locale;
		this.name = name;
		this.layout = layout;
		this.bitrate = bitrate;
		this.codec = codec;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Audio)) return false;
		Audio other = (Audio) obj;
		if (!Checks.isEqual(this.locale, other.locale)) return false;
		if (!Checks.isEqual(this.name, other.name)) return false;
		// Layout is any Labeled value, such as a Surround or one of the singleton options, and is
		// compared through Checks.isEqual.
		if (!Checks.isEqual(this.layout, other.layout)) return false;
		if (!Checks.isEqual(this.bitrate, other.bitrate)) return false;
		if (!Checks.isEqual(this.codec, other.codec)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		Locale locale = this.locale;
		// Each field adds its hash, or 0 when null, before the total is multiplied by 31. An Audio
		// with every field null therefore hashes to 0.
		int result = (locale == null ? 0 : locale.hashCode()) * 31;
		String s = this.name;
		result = (result + (s == null ? 0 : s.hashCode())) * 31;
		// For a Surround layout this adds 1 + 31 × speakers, e.g. 187 for six speakers.
		result = (result + (this.layout == null ? 0 : this.layout.hashCode())) * 31;
		s = this.bitrate;
		result = (result + (s == null ? 0 : s.hashCode())) * 31;
		s = this.codec;
		return result + (s != null ? s.hashCode() : 0);
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("Audio(locale=");
		sb.append(this.locale);
		sb.append(", name=");
		sb.append(this.name);
		sb.append(", layout=");
		sb.append(this.layout);
		sb.append(", bitrate=");
		sb.append(this.bitrate);
		sb.append(", codec=");
		// The codec and the closing parenthesis are handed to Strings.finish, whose result is the
		// returned string.
		return Strings.finish(sb, this.codec, ")");
	}
}
