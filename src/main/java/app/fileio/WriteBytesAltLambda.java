/*
 * Writes a captured byte array to a captured FileOutputStream as the body of a two-argument Kotlin
 * suspend lambda. invoke ignores its scope argument and builds a fresh instance through create
 * that is bound to the caller's continuation. It then runs invokeSuspend at once, which writes the
 * whole array in one call and returns Unit.
 */
package app.fileio;

import java.io.FileOutputStream;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WriteBytesAltLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileOutputStream stream;
    public final byte[] bytes;

    public WriteBytesAltLambda(FileOutputStream stream, byte[] bytes, Continuation completion) {
        super(2, completion);
        this.stream = stream;
        this.bytes = bytes;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is dropped; only stream and bytes carry over, so every copy writes
        // the same array to the same stream.
        return new WriteBytesAltLambda(this.stream, this.bytes, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((WriteBytesAltLambda) create((kotlinx.coroutines.CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            this.stream.write(this.bytes);
            return Unit.INSTANCE;
        } catch (Throwable error) {
            // An IOException from write leaves through sneakyThrow, so the caller receives it
            // unwrapped even though invokeSuspend declares no checked exceptions.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
