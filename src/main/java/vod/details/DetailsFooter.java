/*
 * Immutable DetailsItem holding an audio list, a text list and a last-modification Instant, with
 * value-based equals, hashCode and toString. equals compares the three fields in order through
 * Intrinsics.areEqual, which treats two null lists as equal.
 */
package vod.details;

import java.util.List;

import hashing.HashMix;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.datetime.Instant;

public final class DetailsFooter implements DetailsItem {

    public final List audio;
    public final List text;
    public final Instant lastModificationDate;

    public DetailsFooter(List audio, List text, Instant lastModificationDate) {
        // Only the instant is checked for null, and Intrinsics throws if it is missing; audio and
        // text are stored as given.
        Intrinsics.checkNotNullParameter(lastModificationDate, "lastModificationDate");
        this.audio = audio;
        this.text = text;
        this.lastModificationDate = lastModificationDate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof DetailsFooter)) {
            return false;
        } else {
            DetailsFooter other = (DetailsFooter) obj;
            List audio = other.audio;
            if (!Intrinsics.areEqual(this.audio, audio)) {
                return false;
            } else if (!Intrinsics.areEqual(this.text, other.text)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lastModificationDate, other.lastModificationDate)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash starts from audio, folds in text through HashMix.mixList with multiplier 31,
        // then adds the instant's hash, so every field that equals compares feeds into it.
        int result = this.audio.hashCode() * 31;
        int hash = HashMix.mixList(this.text, result, 31);
        return hash + this.lastModificationDate.hashCode();
    }

    @Override
    public final String toString() {
        return "Footer(audio=" + this.audio + ", text=" + this.text + ", lastModificationDate=" + this.lastModificationDate + ")";
    }
}
