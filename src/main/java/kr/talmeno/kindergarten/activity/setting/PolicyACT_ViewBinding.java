/*
 * Binds the single WebView of a PolicyACT to its wvContent field by id and clears it on unbind. A
 * second unbind call throws IllegalStateException.
 */
package kr.talmeno.kindergarten.activity.setting;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class PolicyACT_ViewBinding implements Unbinder {
    private PolicyACT target;

    /**
     * Searches from the window's decor view, so the content view must already be set.
     */
    public PolicyACT_ViewBinding(PolicyACT target) {
        this(target, target.getWindow().getDecorView());
    }

    public PolicyACT_ViewBinding(PolicyACT target, View source) {
        this.target = target;
        target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    }

    @Override
    public void unbind() {
        PolicyACT target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.wvContent = null;
    }
}
