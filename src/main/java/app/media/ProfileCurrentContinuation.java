package app.media;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import results.SuspendResult;

public final class ProfileCurrentContinuation extends ContinuationImpl {

	public final ProfileSource owner;
	public Object input;
	/**
	 * saved keeps an object alive across a suspension point of current.
	 */
	public Object saved;
	public int label;
	public ProfileCurrentContinuation(ProfileSource profileSource, Continuation completion) {
		super(completion);
		this.owner = profileSource;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.input = obj;
		// the sign bit tells the suspend function it is being resumed
		this.label |= Integer.MIN_VALUE;
		// current takes no arguments apart from this frame.
		obj = owner.current(this);
		// Only a real result is wrapped; the suspension marker passes through unchanged.
		return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : SuspendResult.box(obj);
	}
}
