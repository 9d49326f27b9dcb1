// Stand-in for AppCompat's AlertDialog.Builder: builds a platform AlertDialog from its params.
package dialog;

import android.app.AlertDialog;
import android.content.Context;

import appcompat.AlertDialogBuilder;

public final class DialogBuilder {
    public final Context context;
    public final Object params = new AlertDialogBuilder();

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialog create() {
        AlertDialogBuilder p = (AlertDialogBuilder) params;
        // Builds a platform AlertDialog, where AppCompat's builder creates an AppCompat
        // AlertDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(p.cancelable).setTitle(p.title).setMessage(p.message);
        if (p.positiveButtonText != null) {
            builder.setPositiveButton(p.positiveButtonText, p.positiveButtonListener);
        }
        if (p.negativeButtonText != null) {
            builder.setNegativeButton(p.negativeButtonText, p.negativeButtonListener);
        }
        return builder.create();
    }
}
