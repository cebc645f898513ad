/*
 * Coroutine continuation for LibrarySource.list. It stores the resume value and label, then
 * re-enters list with itself as the only argument.
 */
package app.media;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import results.SuspendResult;

public final class LibraryListContinuation extends ContinuationImpl {

	public final LibrarySource owner;
	public Object value;
	public int label;
	public LibraryListContinuation(LibrarySource librarySource, Continuation completion) {
		super(completion);
		this.owner = librarySource;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.value = obj;
		// the sign bit tells the suspend function it is being resumed
		this.label |= Integer.MIN_VALUE;
		obj = owner.list(this);
		// The suspension marker passes through as is; a completed result is wrapped by
		// SuspendResult.box.
		return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : SuspendResult.box(obj);
	}
}
