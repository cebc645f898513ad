/*
 * DetailsItem value holding a provider name, a title, an optional logo and synopsis, and lists of
 * actions and info, with field-by-field equals, hashCode and toString. equals checks the six
 * fields in declaration order through Intrinsics.areEqual, and hashCode folds the same six fields
 * together with multiplier 31.
 */
package vod.details;

import java.util.List;

import hashing.HashMix;
import kotlin.jvm.internal.Intrinsics;

public final class DetailsHeader implements DetailsItem {

    public final String providerName;
    public final String name;
    public final String logo;
    public final String synopsis;
    public final List actions;
    public final List info;

    public DetailsHeader(String providerName, String name, String logo, String synopsis, List actions, List info) {
        // providerName, name, actions and info must be non-null, or Intrinsics throws; logo and
        // synopsis may be null.
        Intrinsics.checkNotNullParameter(providerName, "providerName");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(actions, "actions");
        Intrinsics.checkNotNullParameter(info, "info");
        this.providerName = providerName;
        this.name = name;
        this.logo = logo;
        this.synopsis = synopsis;
        this.actions = actions;
        this.info = info;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof DetailsHeader)) {
            return false;
        } else {
            DetailsHeader other = (DetailsHeader) obj;
            String providerName = other.providerName;
            if (!Intrinsics.areEqual(this.providerName, providerName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, other.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.logo, other.logo)) {
                return false;
            } else if (!Intrinsics.areEqual(this.synopsis, other.synopsis)) {
                return false;
            } else if (!Intrinsics.areEqual(this.actions, other.actions)) {
                return false;
            } else if (!Intrinsics.areEqual(this.info, other.info)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the order providerName, name, logo, synopsis, actions, info, and
        // the nullable logo and synopsis contribute 0 when absent.
        int result = this.providerName.hashCode() * 31;
        int hash = HashMix.mixString(this.name, result, 31);
        // synopsisHash starts at 0, so a null synopsis adds nothing at the step that combines it.
        int synopsisHash = 0;
        result = this.logo == null ? 0 : this.logo.hashCode();
        hash = (hash + result) * 31;
        if (this.synopsis != null) {
            synopsisHash = this.synopsis.hashCode();
        }
        // The running hash plus the synopsis hash is multiplied by 31 and passed with actions to
        // HashMix.mixList, and info's hash is added last with no further multiply.
        hash = this.info.hashCode() + HashMix.mixList(this.actions, (hash + synopsisHash) * 31, 31);
        return hash;
    }

    @Override
    public final String toString() {
        return "Header(providerName=" + this.providerName + ", name=" + this.name + ", logo=" + this.logo + ", synopsis=" + this.synopsis + ", actions=" + this.actions + ", info=" + this.info + ")";
    }
}
