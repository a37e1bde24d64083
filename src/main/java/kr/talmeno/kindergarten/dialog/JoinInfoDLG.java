package kr.talmeno.kindergarten.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import kr.talmeno.kindergarten.R;

/**
 * Shown once the sign-up has been sent: the account now waits for the administrator's approval.
 * OK only closes it; the caller's dismiss listener decides where to go next.
 */
public class JoinInfoDLG extends Dialog implements View.OnClickListener {

    private TextView okTV;

    public JoinInfoDLG(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_join_info);

        okTV = findViewById(R.id.tv_ok);
        okTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the OK view is given this listener; it is matched by identity.
        if (v == okTV) {
            dismiss();
        }
    }
}
