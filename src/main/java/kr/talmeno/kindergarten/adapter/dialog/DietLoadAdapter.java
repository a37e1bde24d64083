package kr.talmeno.kindergarten.adapter.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.model.MenuInfo;

/**
 * Spinner adapter of DietLoadDLG over the day's menu types, showing each type's name. Reads the
 * dialog's list directly; the ArrayAdapter's own storage stays empty, so getCount and getItem are
 * overridden.
 */
public class DietLoadAdapter extends ArrayAdapter<MenuInfo> {

    private List<MenuInfo> list = new ArrayList<>();
    Context context;

    public DietLoadAdapter(Context context, List<MenuInfo> list) {
        // No objects are handed to super, so the ArrayAdapter's own list stays empty. This is why
        // getCount and getItem must read list.
        super(context, android.R.layout.simple_spinner_item);
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MenuInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable across a refill of the list.
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return typeView(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return typeView(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    /**
     * The closed spinner and its drop-down show the type's name alike, each in its own row layout.
     */
    private View typeView(int layout, int position, View convertView, ViewGroup parent) {
        // A recycled row of the same layout is reused as is; only its text and style are set again
        // below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }

        TextView tv = convertView.findViewById(android.R.id.text1);
        // Both platform spinner layouts carry a TextView with android.R.id.text1.
        tv.setText(list.get(position).getRM_TYPE_NM());
        tv.setTextColor(Color.BLACK);
        // The one-argument setTextSize is in sp, so the size follows the user's font scale.
        tv.setTextSize(12);
        return convertView;
    }
}
