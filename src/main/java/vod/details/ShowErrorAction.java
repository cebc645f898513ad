/*
 * Coroutine body that shows or hides the error text in the player controls and fills it with a
 * captured Throwable's message. The same errorText view in the fragment's PlayerControlsBinding is
 * looked up twice, first to set its visibility and then to set its text.
 */
package vod.details;

import android.view.View;
import android.widget.TextView;

import fr.selleren.atv.databinding.PlayerControlsBinding;
import fr.selleren.atv.scenes.vod_details.VodPlayerFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShowErrorAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VodPlayerFragment fragment;
    public final Throwable error;

    public ShowErrorAction(VodPlayerFragment fragment, Throwable error, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.error = error;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowErrorAction(this.fragment, error, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ShowErrorAction) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        PlayerControlsBinding binding = (PlayerControlsBinding) this.fragment.binding;
        View errorView = binding != null ? binding.errorText : null;
        // hasError stays false, so visibility depends only on whether error is null.
        boolean hasError = false;
        // Visible only when there is an error
        if (errorView != null) {
            // 0 and 8 are View.VISIBLE and View.GONE, so with no error the view takes up no layout
            // space.
            errorView.setVisibility((this.error != null ? true : hasError) ? 0 : 8);
        }

        PlayerControlsBinding messageBinding = (PlayerControlsBinding) this.fragment.binding;

        TextView errorText = (messageBinding == null) ? null : messageBinding.errorText;
        if (errorText != null) {
            // setText receives null when error is null or when its message is null.
            errorText.setText(this.error != null ? this.error.getMessage() : null);
        }
        return Unit.INSTANCE;
    }
}
