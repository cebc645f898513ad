package common;

import kotlin.ResultKt;
import mc.MeasureUnit;
import util.Dimensions;

/** The name the catch-up player's files give Kotlin's result check and the app's dp helper. */
public final class Support {
    /**
     * Static helpers only; never instantiated.
     */
    private Support() {
    }

    /** Kotlin's {@code ResultKt.throwOnFailure}: rethrows the failure a coroutine was resumed with. */
    public static void throwOnFailure(Object result) {
        // Returns normally for a success value; a failure's exception is thrown.
        ResultKt.throwOnFailure(result);
    }

    /** A length of {@code dp} density-independent pixels ({@link Dimensions#dp}). */
    public static MeasureUnit dpToPx(int dp) {
        return Dimensions.dp(dp);
    }
}
