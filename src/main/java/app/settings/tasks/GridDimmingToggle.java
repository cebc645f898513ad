package app.settings.tasks;

import fr.selleren.atv.ui.views.VerticalGrid;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import common.RuntimeChecks;
import coroutine.Continuation2;
import databinding.GridPageBinding;
import lambdas.SuspendingLambda;
import listeners.KeyHandler;
import scopes.CoroutineScope;
import suspension.CoroutineSingletons;

/**
 * Dims the grid to half opacity, or restores full opacity, and sets the grid's unhandled-key
 * listener to match.
 */
public final class GridDimmingToggle extends SuspendingLambda implements Function2 {
    public final boolean dimmed;
    public final GridPage page;

    public GridDimmingToggle(GridPage gridPage, boolean dimmed, Continuation2 continuation) {
        super(2, continuation);
        this.page = gridPage;
        this.dimmed = dimmed;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        GridPage gridPage = this.page;
        return new GridDimmingToggle(gridPage, this.dimmed, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((GridDimmingToggle) create((CoroutineScope) scope, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        RuntimeChecks.throwOnFailure(result);
        GridPageBinding binding = (GridPageBinding) this.page.binding;
        // The view binding is null when the page's views are gone; the task then does nothing.
        if (binding == null) {
            return Unit.INSTANCE;
        }
        VerticalGrid verticalGrid = binding.grid;
        // Alpha is animated rather than set, so the change fades in; 0.5 when dimmed, 1.0
        // otherwise.
        verticalGrid.animate().alpha(this.dimmed ? 0.5f : 1.0f).start();
        // Dimming attaches a key handler; undimming removes it with null.
        verticalGrid.setOnUnhandledKeyListener(this.dimmed ? new KeyHandler(23) : null);
        return Unit.INSTANCE;
    }
}
