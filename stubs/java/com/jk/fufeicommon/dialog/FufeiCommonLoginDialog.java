// Stand-in for the fufeicommon library's sign-in dialog: the local sign-in screen shown as a dialog.
package com.jk.fufeicommon.dialog;

import android.content.Context;

import com.jk.fufeicommon.activity.FufeiCommonLoginActivity;

public class FufeiCommonLoginDialog extends FufeiCommonLoginActivity {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void launchActivity(Context context) {
            start(context, FufeiCommonLoginDialog.class);
        }
    }
}
