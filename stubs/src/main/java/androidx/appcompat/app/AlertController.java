package androidx.appcompat.app;

import android.content.DialogInterface;

/**
 * Stand-in for the AppCompat alert controller: only its parameter holder b_2, which b.b.c.g.a_2
 * turns into a dialog.
 */
public class AlertController {
    public static class b_2 {
        /** Title. */
        public CharSequence d;
        /** Message. */
        public CharSequence f;
        /** Positive button text and listener. */
        public CharSequence g;
        public DialogInterface.OnClickListener h;
    }
}
