// Stand-in for com.google.firebase.auth.FirebaseAuthException of Firebase Auth (not served):
// an exception with a Firebase error code.
package com.google.firebase.auth;

public class FirebaseAuthException extends Exception {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String detailMessage) {
        super(detailMessage);
        // Firebase rejects an empty errorCode here; this stub keeps any value.
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
