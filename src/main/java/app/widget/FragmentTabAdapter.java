/*
 * Pager adapter that serves a list of fragments as tabs, with optional titles from a string-array
 * resource.
 */
package app.widget;

import androidx.fragment.app.Fragment;

import app.util2.AppUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentTabAdapter<T extends Fragment> extends FragmentStatePagerAdapter {


    public List<T> fragments;
    public String[] titles = null;


    public FragmentTabAdapter(FragmentManager fm, List<T> fragments, int titlesId) {
        super(fm);
        this.fragments = fragments;
        // A titlesId of zero or below leaves titles null, so every page title is empty.
        if (titlesId > 0) {
            titles = AppUtils.getApplication().getResources().getStringArray(titlesId);
        }
    }

    // page fragment
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    // page count
    @Override
    public int getCount() {
        return fragments.size();
    }

    // item position: always POSITION_NONE
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping
        // the existing fragments.
        return -2;
    }


    // page title
    @Override
    public CharSequence getPageTitle(int position) {
        // With three titles, positions 0 to 2 get a title and position 3 gets an empty string.
        if (titles != null && titles.length > position) {
            return titles[position];
        }
        return "";
    }
}
