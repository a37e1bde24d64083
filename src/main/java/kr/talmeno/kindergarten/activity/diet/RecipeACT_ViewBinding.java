/*
 * Binds six RecipeACT views from the layout by id and expected type, without any click listeners.
 * unbind clears all six fields and throws if it is called a second time.
 */
package kr.talmeno.kindergarten.activity.diet;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.talmeno.kindergarten.R;

public class RecipeACT_ViewBinding implements Unbinder {
  private RecipeACT target;

  public RecipeACT_ViewBinding(RecipeACT target) {
    // Searches the window's decor view, so setContentView must run before binding, as
    // RecipeACT.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public RecipeACT_ViewBinding(RecipeACT target, View source) {
    this.target = target;

    target.tvMade = Utils.findRequiredViewAsType(source, R.id.tv_made, "field 'tvMade'", TextView.class);
    target.tvAllergy = Utils.findRequiredViewAsType(source, R.id.tv_allergy, "field 'tvAllergy'", TextView.class);
    // The field tvRecipe is bound to the id lv_recipe, and that view must be a TextView in the
    // layout.
    target.tvRecipe = Utils.findRequiredViewAsType(source, R.id.lv_recipe, "field 'tvRecipe'", TextView.class);
    target.tvNutrition = Utils.findRequiredViewAsType(source, R.id.tv_nutrition, "field 'tvNutrition'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.svRecipe = Utils.findRequiredViewAsType(source, R.id.sv_recipe, "field 'svRecipe'", ScrollView.class);
  }

  @Override
  public void unbind() {
    RecipeACT target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMade = null;
    target.tvAllergy = null;
    target.tvRecipe = null;
    target.tvNutrition = null;
    target.ivMenu = null;
    target.svRecipe = null;
  }
}
