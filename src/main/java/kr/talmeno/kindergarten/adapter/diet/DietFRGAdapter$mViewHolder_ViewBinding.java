/*
 * Looks up each view field of the diet row holder by resource id under the source view, and clears
 * those fields again on unbind. The constructor fills the holder's fields, and unbind then nulls
 * them. unbind can succeed only once: a second call finds target already null and throws. Between
 * the two calls, the holder's fields refer to the views of the row it was built with.
 */
package kr.talmeno.kindergarten.adapter.diet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

/**
 * Keeps the one holder it filled so that unbind clears that same holder.
 */
public class DietFRGAdapter$mViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, and that null is what marks the bindings as cleared.
     */
    private DietFRGAdapter.mViewHolder target;

    /**
     * Each lookup goes through Utils.findRequiredViewAsType, which throws if the id is not found
     * under source or the view is not of the given class. The quoted field name is used in that
     * error, so the row layout must contain every id listed here.
     */
    public DietFRGAdapter$mViewHolder_ViewBinding(DietFRGAdapter.mViewHolder target, View source) {
        this.target = target;

        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvMorning = Utils.findRequiredViewAsType(source, R.id.tv_morning, "field 'tvMorning'", TextView.class);
        target.llMorning1 = Utils.findRequiredViewAsType(source, R.id.ll_morning1, "field 'llMorning1'", LinearLayout.class);
        target.tvMorning1 = Utils.findRequiredViewAsType(source, R.id.tv_morning1, "field 'tvMorning1'", TextView.class);
        target.ivMorning1 = Utils.findRequiredViewAsType(source, R.id.iv_morning1, "field 'ivMorning1'", ImageView.class);
        target.llMorning2 = Utils.findRequiredViewAsType(source, R.id.ll_morning2, "field 'llMorning2'", LinearLayout.class);
        target.tvMorning2 = Utils.findRequiredViewAsType(source, R.id.tv_morning2, "field 'tvMorning2'", TextView.class);
        target.ivMorning2 = Utils.findRequiredViewAsType(source, R.id.iv_morning2, "field 'ivMorning2'", ImageView.class);
        target.tvLunch = Utils.findRequiredViewAsType(source, R.id.tv_lunch, "field 'tvLunch'", TextView.class);
        target.llLunch1 = Utils.findRequiredViewAsType(source, R.id.ll_lunch1, "field 'llLunch1'", LinearLayout.class);
        target.tvLunch1 = Utils.findRequiredViewAsType(source, R.id.tv_lunch1, "field 'tvLunch1'", TextView.class);
        target.ivLunch1 = Utils.findRequiredViewAsType(source, R.id.iv_lunch1, "field 'ivLunch1'", ImageView.class);
        target.llLunch2 = Utils.findRequiredViewAsType(source, R.id.ll_lunch2, "field 'llLunch2'", LinearLayout.class);
        target.tvLunch2 = Utils.findRequiredViewAsType(source, R.id.tv_lunch2, "field 'tvLunch2'", TextView.class);
        target.ivLunch2 = Utils.findRequiredViewAsType(source, R.id.iv_lunch2, "field 'ivLunch2'", ImageView.class);
        target.llLunch3 = Utils.findRequiredViewAsType(source, R.id.ll_lunch3, "field 'llLunch3'", LinearLayout.class);
        target.tvLunch3 = Utils.findRequiredViewAsType(source, R.id.tv_lunch3, "field 'tvLunch3'", TextView.class);
        target.ivLunch3 = Utils.findRequiredViewAsType(source, R.id.iv_lunch3, "field 'ivLunch3'", ImageView.class);
        target.llLunch4 = Utils.findRequiredViewAsType(source, R.id.ll_lunch4, "field 'llLunch4'", LinearLayout.class);
        target.tvLunch4 = Utils.findRequiredViewAsType(source, R.id.tv_lunch4, "field 'tvLunch4'", TextView.class);
        target.ivLunch4 = Utils.findRequiredViewAsType(source, R.id.iv_lunch4, "field 'ivLunch4'", ImageView.class);
        target.llLunch5 = Utils.findRequiredViewAsType(source, R.id.ll_lunch5, "field 'llLunch5'", LinearLayout.class);
        target.tvLunch5 = Utils.findRequiredViewAsType(source, R.id.tv_lunch5, "field 'tvLunch5'", TextView.class);
        target.ivLunch5 = Utils.findRequiredViewAsType(source, R.id.iv_lunch5, "field 'ivLunch5'", ImageView.class);
        target.llLunch6 = Utils.findRequiredViewAsType(source, R.id.ll_lunch6, "field 'llLunch6'", LinearLayout.class);
        target.tvLunch6 = Utils.findRequiredViewAsType(source, R.id.tv_lunch6, "field 'tvLunch6'", TextView.class);
        target.ivLunch6 = Utils.findRequiredViewAsType(source, R.id.iv_lunch6, "field 'ivLunch6'", ImageView.class);
        target.llLunch7 = Utils.findRequiredViewAsType(source, R.id.ll_lunch7, "field 'llLunch7'", LinearLayout.class);
        target.tvLunch7 = Utils.findRequiredViewAsType(source, R.id.tv_lunch7, "field 'tvLunch7'", TextView.class);
        target.ivLunch7 = Utils.findRequiredViewAsType(source, R.id.iv_lunch7, "field 'ivLunch7'", ImageView.class);
        target.tvAfternoon = Utils.findRequiredViewAsType(source, R.id.tv_afternoon, "field 'tvAfternoon'", TextView.class);
        target.llAfter1 = Utils.findRequiredViewAsType(source, R.id.ll_after1, "field 'llAfter1'", LinearLayout.class);
        // Field name and resource id differ here (tvAfternoon1 against tv_after1). The message
        // string names the holder field, so an error points at the member rather than the id.
        target.tvAfternoon1 = Utils.findRequiredViewAsType(source, R.id.tv_after1, "field 'tvAfternoon1'", TextView.class);
        target.ivAfter1 = Utils.findRequiredViewAsType(source, R.id.iv_after1, "field 'ivAfter1'", ImageView.class);
        target.llAfter2 = Utils.findRequiredViewAsType(source, R.id.ll_after2, "field 'llAfter2'", LinearLayout.class);
        target.tvAfternoon2 = Utils.findRequiredViewAsType(source, R.id.tv_after2, "field 'tvAfternoon2'", TextView.class);
        target.ivAfter2 = Utils.findRequiredViewAsType(source, R.id.iv_after2, "field 'ivAfter2'", ImageView.class);
        // Receives the calorie and protein line written in DietFRGAdapter.onBindViewHolder.
        target.tvAl1 = Utils.findRequiredViewAsType(source, R.id.tv_al1, "field 'tvAl1'", TextView.class);
    }

    /**
     * Copies target into a local and refuses a second call. It then nulls the holder's view fields
     * so the holder no longer refers to this row's views.
     */
    @Override
    @CallSuper
    public void unbind() {
        DietFRGAdapter.mViewHolder target = this.target;
        // A repeated unbind ends here with IllegalStateException instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later unbind call fails at the check above.
        this.target = null;

        // Must null the same fields the constructor set; a field left out here would keep its view
        // referenced after unbind.
        target.tvDate = null;
        target.tvMorning = null;
        target.llMorning1 = null;
        target.tvMorning1 = null;
        target.ivMorning1 = null;
        target.llMorning2 = null;
        target.tvMorning2 = null;
        target.ivMorning2 = null;
        target.tvLunch = null;
        target.llLunch1 = null;
        target.tvLunch1 = null;
        target.ivLunch1 = null;
        target.llLunch2 = null;
        target.tvLunch2 = null;
        target.ivLunch2 = null;
        target.llLunch3 = null;
        target.tvLunch3 = null;
        target.ivLunch3 = null;
        target.llLunch4 = null;
        target.tvLunch4 = null;
        target.ivLunch4 = null;
        target.llLunch5 = null;
        target.tvLunch5 = null;
        target.ivLunch5 = null;
        target.llLunch6 = null;
        target.tvLunch6 = null;
        target.ivLunch6 = null;
        target.llLunch7 = null;
        target.tvLunch7 = null;
        target.ivLunch7 = null;
        target.tvAfternoon = null;
        target.llAfter1 = null;
        target.tvAfternoon1 = null;
        target.ivAfter1 = null;
        target.llAfter2 = null;
        target.tvAfternoon2 = null;
        target.ivAfter2 = null;
        target.tvAl1 = null;
    }
}
