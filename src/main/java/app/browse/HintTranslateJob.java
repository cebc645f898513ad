/*
 * Shows or hides the BrowseFragment's hint and slides the root view sideways as a one-shot
 * coroutine step. invokeSuspend reads the fragment's current binding and returns Unit at once if
 * there is none. Otherwise it measures the screen through UiUtils.screenSize, sets the hint's
 * visibility and animates the root's horizontal translation. invoke builds a new job through
 * create before running it.
 */
package app.browse;

import android.content.Context;
import android.view.View;

import fr.selleren.atv.databinding.FragmentRootTvBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.dialog2.UiUtils;

public final class HintTranslateJob extends coroutine.SuspendBlock implements Function2 {
    public final boolean isHidden;
    public final BrowseFragment owner;

    public HintTranslateJob(BrowseFragment browseFragment, boolean isHidden, resume.ResumeHandle continuation) {
        super(2, continuation);
        this.owner = browseFragment;
        this.isHidden = isHidden;
    }

    @Override
    public final resume.ResumeHandle create(Object obj, resume.ResumeHandle continuation) {
        return new HintTranslateJob(this.owner, this.isHidden, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HintTranslateJob) 
                create(obj, resume.ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        core.Checks.throwOnFailure(obj);
        FragmentRootTvBinding binding = 
                (FragmentRootTvBinding) this.owner.binding;
        if (binding == null) {
            return Unit.INSTANCE;
        }
        View root = binding.root;
        Context context = root.getContext();
        core.Checks.checkValue(context, "binding.root.context");
        metrics.ScreenSize screenSize = UiUtils.screenSize(context);
        View view = binding.hint;
        core.Checks.checkValue(view, "binding.hint");
        boolean isHidden = this.isHidden;
        // INVISIBLE, so the hint keeps its layout space while hidden.
        view.setVisibility(isHidden ? View.INVISIBLE : View.VISIBLE);
        // The offset is a quarter of the screen width when hidden and 0 when shown. For example, a
        // width of 1920 moves the root 480 to the right, and showing the hint again animates it
        // back to 0.
        float offset = 0.0f;
        if (isHidden)
            offset = screenSize.width * 0.25f;
        root.animate().translationX(offset).start();
        return Unit.INSTANCE;
    }
}
