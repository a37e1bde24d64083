/*
 * Binds a ProfileACT's form views and toolbar to its fields and routes clicks on the back layout
 * and the toolbar to onClickBack. Each required lookup throws if its id is missing or the view has
 * the wrong type. The two clickable views are also kept here, so unbind can remove their listeners
 * after nulling the target's fields. unbind may run only once.
 */
package kr.talmeno.kindergarten.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class ProfileACT_ViewBinding implements Unbinder {
    private ProfileACT target;

    /**
     * Kept so unbind can detach the click listeners.
     */
    private View ltBackView;
    private View toolbarView;

    public ProfileACT_ViewBinding(ProfileACT target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProfileACT_ViewBinding(final ProfileACT target, View source) {
        this.target = target;

        target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", TextView.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'editPhone'", EditText.class);
        target.tvKindergarten = Utils.findRequiredViewAsType(source, R.id.tv_kindergarten, "field 'tvKindergarten'", TextView.class);

        View view;
        // Finding and casting are split so the same view gets both the field and the click
        // listener.
        view = Utils.findRequiredView(source, R.id.lt_back, "field 'ltBack' and method 'onClickBack'");
        target.ltBack = Utils.castView(view, R.id.lt_back, "field 'ltBack'", LinearLayout.class);
        ltBackView = view;
        // The debouncing listener drops repeated taps in quick succession, so a fast double tap
        // calls onClickBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });

        view = Utils.findRequiredView(source, R.id.toolbar, "field 'tbBar' and method 'onClickBack'");
        target.tbBar = Utils.castView(view, R.id.toolbar, "field 'tbBar'", Toolbar.class);
        toolbarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        ProfileACT target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editEmail = null;
        target.editName = null;
        target.editPassword = null;
        target.editPhone = null;
        target.tvKindergarten = null;
        target.ltBack = null;
        target.tbBar = null;

        // Removes the listeners so the views no longer refer to the target after unbind.
        ltBackView.setOnClickListener(null);
        ltBackView = null;
        toolbarView.setOnClickListener(null);
        toolbarView = null;
    }
}
