/*
 * Writes the item's name into the controls' title text, combining the title and subtitle parts of
 * getName() through CommonUtils.joinParts. If the binding or the title view is missing when the
 * job runs, nothing is written.
 */
package vod.details;

import android.widget.TextView;

import fr.selleren.atv.databinding.PlayerControlsBinding;
import resume.ResumeHandle;
import coroutine.SuspendBlock;
import fr.selleren.atv.scenes.vod_details.VodPlayerFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import model.RuntimeChecks;
import model.VodItem;
import util.CommonUtils;

public final class TitleTextUpdate extends SuspendBlock implements Function2 {
    public final VodPlayerFragment fragment;
    /**
     * The item whose name is shown; it is read only when the job runs.
     */
    public final VodItem $item;

    public TitleTextUpdate(VodPlayerFragment vodPlayerFragment, VodItem vodItem, ResumeHandle continuation2) {
        super(2, continuation2);
        this.fragment = vodPlayerFragment;
        this.$item = vodItem;
    }

    @Override
    public final ResumeHandle create(Object obj, ResumeHandle continuation2) {
        // Ignores the first argument; the copy keeps the fragment and the item and binds the new
        // continuation.
        return new TitleTextUpdate(this.fragment, this.$item, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((TitleTextUpdate) create(obj, ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RuntimeChecks.throwOnFailure(obj);
        PlayerControlsBinding binding = (PlayerControlsBinding) this.fragment.binding;
        TextView textView = binding != null ? binding.titleText : null;
        if (textView != null) {
            // Title and subtitle are passed in that order as one array.
            textView.setText(CommonUtils.joinParts(new String[]{this.$item.getName().title, this.$item.getName().subtitle}));
        }
        return Unit.INSTANCE;
    }
}
