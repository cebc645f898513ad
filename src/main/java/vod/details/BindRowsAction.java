package vod.details;

import java.util.List;

import androidx.leanback.widget.b_2;
import app.ui.dialog2.UiHelpers;
import fr.selleren.atv.scenes.vod_details.VodPlayerFragment;
import presenters.ItemPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that binds a list of rows to the fragment's row adapter.
 */
public final class BindRowsAction extends ef.h_2 implements Function2 {

    public final VodPlayerFragment fragment;
    public final List rows;

    public BindRowsAction(VodPlayerFragment fragment, List rows, cf.d_2 completion) {
        super(2, completion);
        this.fragment = fragment;
        this.rows = rows;
    }

    @Override
    public final cf.d_2 create(Object value, cf.d_2 completion) {
        return new BindRowsAction(fragment, rows, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((BindRowsAction) create((yh.z_2) p1, (cf.d_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        df.a_2 suspended = df.a_2.COROUTINE_SUSPENDED;
        ic.z_2.i0(result);

        b_2 adapter = this.fragment.rowsAdapter;
        // All rows share one presenter from the UI helpers, so each row type must be one it can
        // render.
        ItemPresenter presenter = UiHelpers.presenter;
        // Replaces the whole adapter contents with the given rows.
        adapter.e(this.rows, presenter);
        return Unit.INSTANCE;
    }
}
