/*
 * Runs a single write of a captured byte array to a captured FileOutputStream as a two-argument
 * Kotlin suspend lambda. Each invoke ignores the scope it is given and creates a new instance that
 * shares the stream and array and is bound to the passed continuation. That instance's
 * invokeSuspend performs the write and completes with Unit.
 */
package app.fileio;

import java.io.FileOutputStream;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WriteBytesCopyLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileOutputStream stream;
    public final byte[] bytes;

    public WriteBytesCopyLambda(FileOutputStream stream, byte[] bytes, Continuation completion) {
        super(2, completion);
        this.stream = stream;
        this.bytes = bytes;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Nothing from value is kept, so repeated invocations always target the same stream and
        // the same bytes.
        return new WriteBytesCopyLambda(this.stream, this.bytes, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((WriteBytesCopyLambda) create((kotlinx.coroutines.CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            this.stream.write(this.bytes);
            return Unit.INSTANCE;
        } catch (Throwable error) {
            // sneakyThrow rethrows the original Throwable, for example an IOException from write,
            // without wrapping it in a RuntimeException.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
