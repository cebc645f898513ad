package app.media;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import results.SuspendResult;
import support.PendingQueue;

public final class ProfileCreateContinuation extends ContinuationImpl {

	public final ProfileSource owner;
	public Object input;
	/**
	 * queue and source keep state alive across a suspension point of create.
	 */
	public PendingQueue queue;
	public int label;
	public ProfileSource source;

	public ProfileCreateContinuation(ProfileSource profileSource, Continuation completion) {
		super(completion);
		this.owner = profileSource;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.input = obj;
		// the sign bit tells the suspend function it is being resumed
		this.label |= Integer.MIN_VALUE;
		// null is passed because create restores its state from this frame.
		obj = owner.create(null, this);
		// Only a real result is wrapped; the suspension marker passes through unchanged.
		return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : SuspendResult.box(obj);
	}
}
