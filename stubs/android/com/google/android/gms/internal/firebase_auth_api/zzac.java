// Stand-in for zzac of Firebase Auth's internals (not served), the string helper its error paths use:
// zzc gives a message, or "" for none.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzac {
    private zzac() {
    }

    public static String zzc(String text) {
        return text == null ? "" : text;
    }
}
