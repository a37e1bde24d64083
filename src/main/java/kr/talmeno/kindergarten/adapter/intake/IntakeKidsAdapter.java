/*
 * Fills a list of children's meal-intake rows from KidsInfo items for a ListView-style widget.
 * getView inflates a row only when no recycled view comes in, and keeps a holder in the view's tag
 * so later calls skip the lookups. Each call sets name, age, intake text and photo. Recycled rows
 * therefore never keep an earlier child's values. setIntakeEat turns the one-letter intake code
 * into display text.
 */
package kr.talmeno.kindergarten.adapter.intake;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.model.KidsInfo;
import kr.talmeno.kindergarten.utils.ImageUtil;

public class IntakeKidsAdapter extends BaseAdapter {

    private List<KidsInfo> list = new ArrayList<>();
    private Context context;

    /**
     * The list is kept by reference; the caller must call notifyDataSetChanged after changing it.
     */
    public IntakeKidsAdapter(Context context, List<KidsInfo> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public KidsInfo getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids follow positions and do not stay with a child when
        // the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final KidsInfo item = getItem(i);

        mViewHolder holder = null;
        // Only new rows are inflated and bound; a recycled view brings back the holder stored in
        // its tag, so this tag must hold a mViewHolder on every row view.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_intake_kids, viewGroup, false);
            holder = new mViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (mViewHolder) view.getTag();
        }

        holder.tvName.setText(item.getKD_NAME());
        // The age number and the localized suffix are joined; for an age of 5 the text is "5"
        // followed by that suffix.
        holder.tvAge.setText(item.getKD_AGE() + context.getString(R.string.intake_age));
        setIntakeEat(holder.tvInput, item.getKE_EATS());

        // Set on every call, including the fallback drawable, so a recycled row does not show an
        // earlier child's photo.
        ImageUtil.loadCircleImage(holder.ivKids, item.getKD_IMG(), R.drawable.common_blank_smal);

        return view;
    }

    private void setIntakeEat(TextView tvInput, String keEats) {

        // keEats must not be null, since a switch on a null String throws NullPointerException.
        switch (keEats) {
            case "F":
                tvInput.setText(context.getString(R.string.intake_eat));
                break;
            case "M":
                tvInput.setText(context.getString(R.string.intake_normal));
                break;
            case "S":
                tvInput.setText(context.getString(R.string.intake_not_eat));
                break;
            // "N" and any code not listed above (including an empty string) show the same "none"
            // text.
            case "N":
                tvInput.setText(context.getString(R.string.intake_none));
                break;

            default:
                tvInput.setText(context.getString(R.string.intake_none));
                break;
        }
    }

    /**
     * Holds the row's views; it is used only as a tag object here, not inside a RecyclerView.
     */
    class mViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.tv_input)
        TextView tvInput;
        @BindView(R.id.iv_kids)
        ImageView ivKids;

        mViewHolder(View itemView) {
            super(itemView);

            // Sets the four annotated fields through IntakeKidsAdapter$mViewHolder_ViewBinding;
            // they are null until this returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
