package app.widget;

import androidx.fragment.app.Fragment;

import app.util2.AppUtils;
import d.l.c.q;
import d.l.c.x;

import java.util.List;

public class FragmentTabAdapter<T extends Fragment> extends x {


    public List<T> fragments;
    public String[] titles = null;


    /**
     * Titles load only for a positive titlesId. The list is held, not copied, so the page count
     * follows later edits.
     */
    public FragmentTabAdapter(q fm, List<T> fragments, int titlesId) {
        super(fm);
        this.fragments = fragments;
        if (titlesId > 0) {
            titles = AppUtils.getApplication().getResources().getStringArray(titlesId);
        }
    }

    // page count
    @Override
    public int c() {
        return fragments.size();
    }

    // item position: always POSITION_NONE
    @Override
    public int d(Object object) {
        return -2;
    }


    // page title
    @Override
    public CharSequence e(int position) {
        // With no titles, or a position past the array, the title is an empty string.
        if (titles != null && titles.length > position) {
            return titles[position];
        }
        return "";
    }
}
