/*
 * Lists Origin entries and writes each entry's getOrigin text and RS_NAME into one item_origin
 * row. Row views are recycled: a new row is inflated and bound only when none is passed in, and
 * its holder stays in the view's tag for later calls.
 */
package kr.talmeno.kindergarten.adapter.diet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.model.Origin;

public class OriginAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's list; it is read directly, not copied, and
     * must be non-null.
     */
    private List<Origin> list = new ArrayList<>();
    private Context context;

    public OriginAdapter(Context context, List<Origin> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Origin getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        mViewHolder mViewHolder;
        final Origin origin = getItem(position);
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_origin, parent, false);
            mViewHolder = new mViewHolder(v);

            v.setTag(mViewHolder);
        } else {
            mViewHolder = (mViewHolder) v.getTag();
        }

        // Both texts are overwritten on every call, so a recycled row shows nothing of its former
        // entry.
        mViewHolder.tvOrigin.setText(origin.getOrigin());
        mViewHolder.tvName.setText(origin.getRS_NAME());

        return v;
    }

    class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_origin)
        TextView tvOrigin;
        @BindView(R.id.tv_name)
        TextView tvName;

        mViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
