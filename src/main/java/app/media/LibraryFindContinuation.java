/*
 * Coroutine continuation for LibrarySource.find. The resume value lands in input, and key and
 * value are slots that invokeSuspend never touches.
 */
package app.media;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import results.SuspendResult;
import support.LookupKey;

public final class LibraryFindContinuation extends ContinuationImpl {

	public LookupKey key;
	public Object input;
	public Object value;
	public final LibrarySource owner;
	public int label;

	public LibraryFindContinuation(LibrarySource librarySource, Continuation completion) {
		super(completion);
		this.owner = librarySource;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.input = obj;
		// the sign bit tells the suspend function it is being resumed
		this.label |= Integer.MIN_VALUE;
		// Re-enters find with a null argument and this continuation. The suspension marker is
		// returned unchanged, and any other result is boxed.
		Object ret = owner.find(null, this);
		return ret == CoroutineSingletons.COROUTINE_SUSPENDED ? ret : SuspendResult.box(ret);
	}
}
