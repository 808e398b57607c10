package b.b.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

/**
 * Stand-in for the AppCompat alert dialog and its builder: hands on to the platform AlertDialog.
 */
public class g extends AlertDialog {
    g(Context context) {
        super(context);
    }

    public static class a_2 {
        public final AlertController.b_2 a = new AlertController.b_2();
        final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** Creates the dialog from the title, message and positive button set in a. */
        public g a() {
            g dialog = new g(context);
            dialog.setTitle(a.d);
            dialog.setMessage(a.f);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.g, a.h);
            return dialog;
        }
    }
}
