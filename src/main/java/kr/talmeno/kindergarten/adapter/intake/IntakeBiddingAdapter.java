/*
 * Pages a flat list of menu entries three at a time, giving each ViewPager page a fresh
 * IntakeBiddingFRG. getCount sets the number of pages from the list size. getItem hands every page
 * the whole list plus its own page index in an argument Bundle. getItemPosition makes the pager
 * rebuild its pages whenever the adapter is told its data changed.
 */
package kr.talmeno.kindergarten.adapter.intake;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.fragment.IntakeBiddingFRG;
import kr.talmeno.kindergarten.model.GetMenuList;
import kr.talmeno.kindergarten.model.MenuList;

public class IntakeBiddingAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, so when the caller changes this list and then calls notifyDataSetChanged,
     * the new size is used for the page count.
     */
    private List<MenuList> _list = new ArrayList<>();

    public IntakeBiddingAdapter(FragmentManager fm, List<MenuList> list) {
        super(fm);

        this._list = list;
    }

    @Override
    public Fragment getItem(int position) {

        // A new fragment is built on every call; the state adapter keeps and restores saved
        // fragment state on its own, so no fragments are cached here.
        Fragment intakeBiddingFRG = new IntakeBiddingFRG();

        // The full list, not a three-item slice, is wrapped so it can go into the Bundle as a
        // Parcelable; together with the index, the page can find its own entries.
        GetMenuList menuList = new GetMenuList(_list);

        Bundle args = new Bundle();
        // The fragment gets its data under the keys "data" and "index", so changing either key
        // means changing where the fragment reads it.
        args.putParcelable("data", menuList);
        args.putInt("index", position);

        intakeBiddingFRG.setArguments(args);

        return intakeBiddingFRG;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every current page as removed, so after notifyDataSetChanged the
        // pager drops them and calls getItem again, and pages show the updated list.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {
        // Rounds size/3 up: 6 entries give 2 pages, 7 give 2+1=3, and an empty list gives 0 pages.
        return _list.size() % 3 == 0 ? _list.size() / 3 : _list.size() / 3 + 1;
    }
}
