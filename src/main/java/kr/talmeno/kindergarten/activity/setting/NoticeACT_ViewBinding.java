/*
 * Binds NoticeACT's lvNotice field to the lv_notice ListView, looking it up in the activity's
 * decor view when no source view is given, and clears it on unbind.
 */
package kr.talmeno.kindergarten.activity.setting;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class NoticeACT_ViewBinding implements Unbinder {
    private NoticeACT target;

    @UiThread
    public NoticeACT_ViewBinding(NoticeACT target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeACT_ViewBinding(NoticeACT target, View source) {
        this.target = target;

        target.lvNotice = Utils.findRequiredViewAsType(source, R.id.lv_notice, "field 'lvNotice'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeACT target = this.target;
        // Unbinding works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvNotice = null;
    }
}
