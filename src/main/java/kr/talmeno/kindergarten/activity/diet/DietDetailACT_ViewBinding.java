/*
 * Binds DietDetailACT's annotated fields to views in its layout and routes taps on the two arrow
 * images to onClickLeft and onClickRight. The one-argument constructor searches the window's decor
 * view. unbind clears the fields and click listeners, and a second call throws.
 */
package kr.talmeno.kindergarten.activity.diet;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class DietDetailACT_ViewBinding implements Unbinder {
    private DietDetailACT target;

    /**
     * Kept so unbind can detach the click listeners after the target's fields are cleared.
     */
    private View ivLeftView;
    private View ivRightView;

    public DietDetailACT_ViewBinding(DietDetailACT target) {
        this(target, target.getWindow().getDecorView());
    }

    public DietDetailACT_ViewBinding(final DietDetailACT target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent from source or the view has another
        // type, naming the field in the message.
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClickLeft'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // DebouncingOnClickListener filters rapid repeated taps, so a quick double tap normally
        // moves only one day.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLeft();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClickRight'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRight();
            }
        });
        target.lvMenu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lvMenu'", ListView.class);
    }

    @Override
    public void unbind() {
        DietDetailACT target = this.target;
        // target doubles as the bound flag; it is nulled first, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvYear = null;
        target.tvDate = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.lvMenu = null;

        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
    }
}
