/*
 * Resets the BrowseFragment's content grid for a newly loaded category as a one-shot coroutine
 * step. It sets the title text from the loaded state's category, swaps the bridge adapter to the
 * fragment's placeholder adapter and then empties the row adapter. create copies all four captured
 * values into a new job, so invoke can run it with a fresh continuation.
 */
package app.browse;

import fr.selleren.atv.databinding.FragmentRootTvBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BindTitleJob extends coroutine.SuspendBlock implements Function2 {
    public final FragmentRootTvBinding binding;
    public final androidx.leanback.widget.ItemBridgeAdapter adapter;
    public final BrowseFragment screen;
    public final uistate.ScreenState state;

    public BindTitleJob(FragmentRootTvBinding fragmentRootTvBinding, uistate.ScreenState screenState, androidx.leanback.widget.ItemBridgeAdapter bridgeAdapter, BrowseFragment browseFragment, resume.ResumeHandle continuation) {
        super(2, continuation);
        this.binding = fragmentRootTvBinding;
        this.state = screenState;
        this.adapter = bridgeAdapter;
        this.screen = browseFragment;
    }

    @Override
    public final resume.ResumeHandle create(Object obj, resume.ResumeHandle continuation) {
        return new BindTitleJob(this.binding, this.state, this.adapter, this.screen, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BindTitleJob) create(obj, resume.ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        core.Checks.throwOnFailure(obj);
        // The state is cast to uistate.LoadedState, so a job built with any other ScreenState
        // fails here with a ClassCastException before any view changes.
        this.binding.title.setText(((uistate.LoadedState) this.state).category.title);
        BrowseFragment browseFragment = this.screen;
        adapters.PlaceholderAdapter placeholderAdapter = browseFragment.placeholderAdapter;

        androidx.leanback.widget.ItemBridgeAdapter adapter = this.adapter;
        // The placeholder is attached before clear() is called on the row adapter, so the grid never
        // shows an adapter in its middle state.
        adapter.setAdapter(placeholderAdapter);
        browseFragment.rowAdapter.clear();
        return Unit.INSTANCE;
    }
}
