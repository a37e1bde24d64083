/*
 * Base fragment that gives framework Fragment subclasses the same progress dialog and snackbar
 * helpers as the activity bases. It uses the host activity from getActivity() as the context.
 * handleProgress follows the same one-shot skip flags and keeps the current SimpleProgressDialog
 * in the dialog field.
 */
package kr.talmeno.kindergarten.base;

import android.app.Activity;
import android.app.Fragment;
import android.os.Handler;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.dialog.AlertDialog;
import kr.talmeno.kindergarten.dialog.SimpleProgressDialog;

public class BaseFRG extends Fragment {

    /**
     * When either flag is true, the next handleProgress call only clears that flag;
     * doNotHideProgressNow is checked first.
     */
    protected boolean doNotShowProgressNow = false, doNotHideProgressNow = false;
    SimpleProgressDialog dialog;

    public void progressShow() {
        try {
            handleProgress(true);
        }catch (Exception e) {
            e.getMessage();
        }
    }

    public void progressHide() {
        try {
            handleProgress(false);
        }catch(Exception e) {
            e.getMessage();
        }
    }

    public void handleProgress(boolean show)
    {
        if(doNotHideProgressNow)
        {
            doNotHideProgressNow = false;
            return;
        }
        if(doNotShowProgressNow)
        {
            doNotShowProgressNow = false;
            return;
        }
        try
        {
            if(show)
            {
                if(dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
                // Needs the fragment to be attached, since the dialog is built on the host
                // activity.
                dialog = new SimpleProgressDialog(getActivity());
                dialog.show();
            }
            else
            {
                if(dialog != null && dialog.isShowing())
                {
                    dialog.dismiss();
                }
                // Cleared even if the dialog was not showing, so the next show builds a fresh one.
                dialog = null;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // On failure, shows an error and finishes the host activity 2000 ms later; the host
            // is kept now, as the fragment may be detached by then.
            final Activity activity = getActivity();
            AlertDialog.snackbarTopError(activity, getString(R.string.error_undefine));
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            }, 2000);
        }
    }

    public void error(String error) {
        // Skipped while the fragment is not attached, because getActivity() then returns null and
        // there is no activity to show the snackbar on.
        if(this.isAdded())
            AlertDialog.snackbarTopError(getActivity(), error);
    }

    public void infoMsg(String msg) {
        AlertDialog.snackbarInfo(getActivity(), msg);
    }
}
