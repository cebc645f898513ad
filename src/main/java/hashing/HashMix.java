package hashing;

import java.util.List;

/** The hash step of the app's value classes: {@code (acc + x.hashCode()) * m}. */
public final class HashMix {
    private HashMix() {
    }

    /**
     * Int overflow wraps silently, e.g. acc 1, hash 2, m 31 gives 93.
     */
    public static int mixList(List<?> list, int acc, int m) {
        return (acc + list.hashCode()) * m;
    }

    public static int mixString(String text, int acc, int m) {
        return (acc + text.hashCode()) * m;
    }
}
