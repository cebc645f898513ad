/*
 * Coroutine body that writes the whole byte array to the given FileOutputStream and returns Unit.
 * invoke copies the stream and array into a new instance through create and runs invokeSuspend
 * directly. The stream is only written here, never flushed or closed, so closing it is left to its
 * owner. Any failure, including an IOException from write, is rethrown unchanged through
 * sneakyThrow.
 */
package tasks;

import java.io.FileOutputStream;

import lambdas.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import core.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FileBytesFlusher extends SuspendLambda implements Function2<Object, Object, Object> {
   public final FileOutputStream stream;
   public final byte[] bytes;

   public FileBytesFlusher(FileOutputStream stream, byte[] out, Continuation cont) {
      super(2, cont);
      this.stream = stream;
      this.bytes = out;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new FileBytesFlusher(this.stream, this.bytes, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((FileBytesFlusher)this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         Intrinsics.throwOnFailure(result);
         this.stream.write(this.bytes);

         return Unit.INSTANCE;
      } catch (Throwable e) {
         // sneakyThrow never returns; the throw keyword only lets the catch block finish without a
         // return value.
         throw sneakyThrow(e);
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
