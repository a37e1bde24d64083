/*
 * Untitled dialog that shows the condition text given to its constructor in tv_condition and
 * closes when tv_ok is tapped.
 */
package kr.talmeno.kindergarten.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import kr.talmeno.kindergarten.R;

public class ConditionDLG extends Dialog implements View.OnClickListener{

    private TextView okTV;
    private String _condition = "";
    private Context _context;

    /**
     * With this constructor the condition stays empty, so tv_condition shows no text.
     */
    public ConditionDLG(Context context) {
        super(context);
        this._context = context;
    }

    public ConditionDLG(Context context, String condition) {
        super(context);
        this._condition = condition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features have to be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_condition);

        okTV = findViewById(R.id.tv_ok);
        okTV.setOnClickListener(this);

        TextView conditionTV = findViewById(R.id.tv_condition);
        conditionTV.setText(_condition);
    }

    @Override
    public void onClick(View v) {
        if(v == okTV) {
            dismiss();
        }
    }
}
