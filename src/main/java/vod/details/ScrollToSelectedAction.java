/*
 * Coroutine body that smoothly moves the selection in a DetailsPage's grid to a captured position.
 * It reads the page's hostBinding, casts it to DetailsBinding, and acts only when that binding,
 * its content view and its grid all exist.
 */
package vod.details;

import android.view.View;

import fr.selleren.atv.databinding.DetailsBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ScrollToSelectedAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DetailsPage owner;
    public final int position;

    public ScrollToSelectedAction(DetailsPage page, int pos, Continuation completion) {
        super(2, completion);
        this.owner = page;
        this.position = pos;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ScrollToSelectedAction(owner, position, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ScrollToSelectedAction) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Only scroll while the content still holds the focus
        DetailsBinding current = (DetailsBinding) owner.hostBinding;
        View content = current != null ? current.content : null;
        if (content != null && content.hasFocus()) {
            // The binding and the grid are each null-checked, so a page without either one skips
            // the scroll and still completes with Unit.
            DetailsBinding binding = (DetailsBinding) owner.hostBinding;
            if (binding != null) {
                androidx.leanback.widget.BaseGridView gruda = binding.grid;
                if (gruda != null) {
                    // position is an index into the grid's adapter; the smooth variant animates
                    // the move instead of jumping.
                    gruda.setSelectedPositionSmooth(position);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
