// Stand-in for AppCompat's AlertController.AlertParams: what the dialog is built from.
package appcompat;

import android.content.DialogInterface;

public final class AlertDialogBuilder {
    public boolean cancelable = true;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
}
