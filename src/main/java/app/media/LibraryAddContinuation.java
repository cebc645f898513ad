/*
 * Coroutine continuation for LibrarySource.add. It stores the resume value and label, and offers
 * key and source slots for add to keep across a suspension.
 */
package app.media;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import results.SuspendResult;
import support.LookupKey;

public final class LibraryAddContinuation extends ContinuationImpl {

	public LookupKey key;
	public LibrarySource source;
	public Object value;
	public final LibrarySource owner;
	public int label;

	public LibraryAddContinuation(LibrarySource librarySource, Continuation completion) {
		super(completion);
		this.owner = librarySource;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.value = obj;
		// the sign bit tells the suspend function it is being resumed
		this.label |= Integer.MIN_VALUE;
		// Re-enters add with a null argument and this object as the continuation.
		obj = owner.add(null, this);
		// COROUTINE_SUSPENDED passes through; any other result goes through SuspendResult.box.
		return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : SuspendResult.box(obj);
	}
}
