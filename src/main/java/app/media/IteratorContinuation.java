/*
 * Coroutine continuation for ActorSource.loadAll. Besides the label and the resume value, it
 * carries value, state and iterator slots for loadAll to keep while it is suspended.
 */
package app.media;

import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import results.SuspendResult;

public final class IteratorContinuation extends ContinuationImpl {

	public Object result;
	public int label;
	public Object value;
	public Object state;
	public Iterator iterator;
	public final ActorSource owner;

	public IteratorContinuation(ActorSource actorSource, Continuation completion) {
		super(completion);
		this.owner = actorSource;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// The resume value goes into result, not value; invokeSuspend leaves value, state and
		// iterator untouched.
		this.result = obj;
		// the sign bit tells the suspend function it is being resumed
		this.label |= Integer.MIN_VALUE;
		obj = owner.loadAll(null, this);
		// The suspension marker is returned unchanged; otherwise the result is boxed.
		return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : SuspendResult.box(obj);
	}
}
