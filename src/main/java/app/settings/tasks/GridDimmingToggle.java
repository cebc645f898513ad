/*
 * Dims or restores the grid of a GridPage. When dimmed, it fades the grid to half opacity and
 * swallows the grid's unhandled keys; otherwise it fades the grid back to full opacity and removes
 * the key listener.
 */
package app.settings.tasks;

import fr.selleren.atv.ui.views.VerticalGrid;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import common.RuntimeChecks;
import kotlin.coroutines.Continuation;
import fr.selleren.atv.databinding.GridPageBinding;
import lambdas.SuspendingLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class GridDimmingToggle extends SuspendingLambda implements Function2<Object, Object, Object> {
    public final boolean dimmed;
    public final GridPage page;

    public GridDimmingToggle(GridPage gridPage, boolean dimmed, Continuation continuation) {
        super(2, continuation);
        this.page = gridPage;
        this.dimmed = dimmed;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        GridPage gridPage = this.page;
        return new GridDimmingToggle(gridPage, this.dimmed, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((GridDimmingToggle) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        RuntimeChecks.throwOnFailure(result);
        GridPageBinding binding = (GridPageBinding) this.page.binding;
        // With no binding there is no grid view to change, so the task ends without touching
        // anything.
        if (binding == null) {
            return Unit.INSTANCE;
        }
        VerticalGrid verticalGrid = binding.grid;
        // The animation starts from the current alpha, so a quick second toggle runs from wherever
        // the first animation had reached.
        verticalGrid.animate().alpha(this.dimmed ? 0.5f : 1.0f).start();
        // While dimmed, a listener that returns true for every event marks unhandled keys as
        // consumed; null clears that listener again.
        verticalGrid.setOnUnhandledKeyListener(this.dimmed ? event -> true : null);
        return Unit.INSTANCE;
    }
}
