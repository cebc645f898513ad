/*
 * Hides both the negative and the positive button of an AlertDialog as soon as the dialog is
 * shown, acting as its show listener and setting each button GONE.
 */
package app.settings.tasks;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import common.RuntimeChecks;

public final class DialogButtonHider implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;

    public DialogButtonHider(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Works on show and not at construction, since AlertDialog creates its buttons only once the
     * dialog itself is created.
     */
    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog appAlertDialog = this.dialog;
        RuntimeChecks.checkNotNullParameter(appAlertDialog, "$this_apply");
        View negativeButton = appAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        RuntimeChecks.checkNotNullExpressionValue(negativeButton, "getButton(DialogInterface.BUTTON_NEGATIVE)");
        // GONE, so the button also takes no layout space.
        negativeButton.setVisibility(View.GONE);
        // The positive button is hidden the same way, so the dialog is left with neither a
        // positive nor a negative button.
        View positiveButton = appAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        RuntimeChecks.checkNotNullExpressionValue(positiveButton, "getButton(DialogInterface.BUTTON_POSITIVE)");
        positiveButton.setVisibility(View.GONE);
    }
}
