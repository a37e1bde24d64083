/*
 * Static helpers for user messages. Three variants build a transparent-background alert dialog
 * from dlg_alert_no_title, and two more show top-of-screen AppMsg snackbars for errors and for
 * info. Each dialog helper builds, fills and shows its dialog in one call and keeps no reference
 * to it, so closing the dialog is left to the button listeners.
 */
package kr.talmeno.kindergarten.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.devspark.appmsg.AppMsg;

import kr.talmeno.kindergarten.R;

public class AlertDialog {

    /**
     * Display duration that both snackbar helpers pass to AppMsg.Style. It is a mutable static, so
     * changing it affects every later message.
     */
    public static int LENGTH_SHORT_INFO = 2500;

    /**
     * Dismisses its dialog before running the caller's listener, so the listener runs with the
     * dialog already closed; a null listener throws after the dismiss.
     */
    static class clickOkListener implements View.OnClickListener {
        private final Dialog mDialog;
        private View.OnClickListener clickListener;

        public clickOkListener(Dialog dialog, View.OnClickListener clickListener) {
            mDialog = dialog;
            this.clickListener = clickListener;
        }

        public void onClick(View v) {
            mDialog.dismiss();
            clickListener.onClick(v);
        }
    }

    /**
     * Uses cancel() rather than dismiss(), so any cancel listener set on the dialog also runs.
     */
    static class clickCancelListener implements View.OnClickListener {
        private final Dialog mDialog;

        public clickCancelListener(Dialog dialog) {
            mDialog = dialog;
        }

        public void onClick(View v) {
            mDialog.cancel();
        }
    }

    /**
     * The caller's listener is set directly on OK, so the dialog stays open after OK unless that
     * listener closes it. The cancel button is hidden, which leaves OK as the only button.
     */
    public static void showErrorDLG(Context ct, String msg, View.OnClickListener clickListener) {
        Dialog dialog = new Dialog(ct,R.style.transDialog);
        dialog.setContentView(R.layout.dlg_alert_no_title);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView content = dialog.findViewById(R.id.tv_content);
        content.setText(msg);
        TextView ok = dialog.findViewById(R.id.tv_ok);
        ok.setOnClickListener(clickListener);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        cancel.setVisibility(View.GONE);
        dialog.show();
    }

    /**
     * OK only dismisses the dialog; any failure while building or showing it is caught and
     * dropped.
     */
    public static void showErrorDLG(Context ct, String msg) {
        try {
            final Dialog dialog = new Dialog(ct,R.style.transDialog);
            dialog.setContentView(R.layout.dlg_alert_no_title);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            TextView content = dialog.findViewById(R.id.tv_content);
            content.setText(msg);
            TextView ok = dialog.findViewById(R.id.tv_ok);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            TextView cancel = dialog.findViewById(R.id.tv_cancel);
            cancel.setVisibility(View.GONE);
            dialog.show();
        }catch (Exception e) {
            e.getMessage();
        }
    }
    /**
     * Two-button form: OK closes the dialog through clickOkListener and then calls clickListener,
     * while cancel only cancels the dialog.
     */
    public static void showDLG(Context ct, String msg, View.OnClickListener clickListener) {
        final Dialog dialog = new Dialog(ct,R.style.transDialog);
        dialog.setContentView(R.layout.dlg_alert_no_title);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView content = dialog.findViewById(R.id.tv_content);
        content.setText(msg);
        TextView ok = dialog.findViewById(R.id.tv_ok);
        ok.setOnClickListener(new clickOkListener(dialog, clickListener));
        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Shown at the top with a slide-down entry and slide-up exit, using the error layout and
     * colorAccent; failures are caught and not reported.
     */
    public static void snackbarTopError(Activity act, String msg) {
        try {
            AppMsg msgView = AppMsg.makeText(act, msg, new AppMsg.Style(LENGTH_SHORT_INFO, R.color.colorAccent), R.layout.view_snackbar_error);
            msgView.setLayoutGravity(Gravity.TOP);
            msgView.setAnimation(R.anim.slide_in_down, R.anim.slide_out_up);
            msgView.show();
        }catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Same placement, timing and animation as snackbarTopError, but with the info layout and
     * colorPrimaryDark.
     */
    public static void snackbarInfo(Activity act, String msg) {
        try {
            final AppMsg msgView = AppMsg.makeText(act, msg, new AppMsg.Style(LENGTH_SHORT_INFO, R.color.colorPrimaryDark), R.layout.view_snackbar_info);
            msgView.setLayoutGravity(Gravity.TOP);
            msgView.setAnimation(R.anim.slide_in_down, R.anim.slide_out_up);
            msgView.show();
        }catch(Exception e) {
            e.getMessage();
        }
    }
}
