/*
 * Coroutine continuation for SearchSource.suggest. It stores the resume value and label, then
 * re-enters suggest with itself as the continuation.
 */
package app.media;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import results.SuspendResult;

public final class SearchSuggestContinuation extends ContinuationImpl {

	public final SearchSource owner;
	public int label;
	public Object value;
	public SearchSuggestContinuation(SearchSource searchSource, Continuation completion) {
		super(completion);
		this.owner = searchSource;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.value = obj;
		// the sign bit tells the suspend function it is being resumed
		this.label |= Integer.MIN_VALUE;
		obj = owner.suggest(null, this);
		// The suspension marker is returned as is; a completed result is wrapped by
		// SuspendResult.box.
		return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : SuspendResult.box(obj);
	}
}
