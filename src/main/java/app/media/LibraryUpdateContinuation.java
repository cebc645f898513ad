package app.media;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import results.SuspendResult;

public final class LibraryUpdateContinuation extends ContinuationImpl {

	public final LibrarySource owner;
	public Object value;
	/**
	 * input receives the resume value; value and saved hold state across a suspension point of
	 * update.
	 */
	public Object input;
	public int label;
	public Object saved;

	public LibraryUpdateContinuation(LibrarySource librarySource, Continuation completion) {
		super(completion);
		this.owner = librarySource;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.input = obj;
		// the sign bit tells the suspend function it is being resumed
		this.label |= Integer.MIN_VALUE;
		// null is passed because update reads its argument back from this frame.
		obj = owner.update(null, this);
		// Only a real result is wrapped; the suspension marker passes through unchanged.
		return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : SuspendResult.box(obj);
	}
}
