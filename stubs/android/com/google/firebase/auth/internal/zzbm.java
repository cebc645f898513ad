// Stand-in for zzbm of Firebase Auth's internals (not served): an interface its helpers implement.
package com.google.firebase.auth.internal;

public interface zzbm {
}
