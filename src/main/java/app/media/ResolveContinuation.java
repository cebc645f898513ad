/*
 * Coroutine continuation for the static Lookups.resolve. It has no owner object, and the name
 * field is a slot that invokeSuspend leaves untouched.
 */
package app.media;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import lookup.Lookups;
import results.SuspendResult;

public final class ResolveContinuation extends ContinuationImpl {

	public Object result;
	public int label;
	public String name;
	public ResolveContinuation(Continuation completion) {
		super(completion);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// the sign bit tells the suspend function it is being resumed
		this.label |= Integer.MIN_VALUE;
		// Both ordinary arguments are null; resolve receives this object as its continuation, and
		// a completed result is boxed.
		obj = Lookups.resolve(null, null, this);
		return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : SuspendResult.box(obj);
	}
}
