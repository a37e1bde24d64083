package kr.talmeno.kindergarten.adapter.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.dialog.SearchDLG;
import kr.talmeno.kindergarten.model.Kindergarten;

/**
 * Search results of SearchDLG: each row shows the kindergarten's name and address; the row whose
 * position equals the static SearchDLG.nSelectedItem is highlighted.
 */
public class KindergartenAdapter extends BaseAdapter {

    List<Kindergarten> list = new ArrayList<>();
    Context context;

    public KindergartenAdapter(Context context, List<Kindergarten> list) {
        this.context = context;
        // The dialog's own list is kept by reference; it refills it and calls notifyDataSetChanged.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Kindergarten getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the dialog refills the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        mViewHolder mViewHolder;
        final Kindergarten kindergarten = getItem(position);
        // On first inflation the holder is stored as the row's tag, so recycled rows skip
        // findViewById.
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_kindergarten, parent, false);
            mViewHolder = new mViewHolder(v);

            v.setTag(mViewHolder);
        } else {
            mViewHolder = (mViewHolder) v.getTag();
        }

        // Name and address are set on every bind, since a recycled row still shows the texts of
        // its earlier position.
        mViewHolder.tvName.setText(kindergarten.getName());
        mViewHolder.tvAddress.setText(kindergarten.getAdd());

        // Set on every bind, since a recycled row may come from the previously selected one.
        boolean selected = position == SearchDLG.nSelectedItem;
        v.setBackgroundColor(selected ? ContextCompat.getColor(context, R.color.line) : ContextCompat.getColor(context, R.color.transparent));
        // Only the name's colour marks the selection; the address keeps the colour from its
        // layout.
        mViewHolder.tvName.setTextColor(ContextCompat.getColor(context, selected ? R.color.colorPrimary : R.color.text_main));

        return v;
    }

    /**
     * The ViewHolder base class is used here only as a field holder for a ListView row. Its
     * constructor needs a non-null view.
     */
    class mViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvAddress;

        mViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvAddress = view.findViewById(R.id.tv_address);
        }
    }
}
