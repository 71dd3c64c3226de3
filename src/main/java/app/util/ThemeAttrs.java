/*
 * Array of the ds_listDividerSpace and ds_listDividerVisible theme attribute ids, at indexes 0 and
 * 1.
 */
package app.util;

import com.wenzhangba.R;

public final class ThemeAttrs {
    public static final int[] attrs = new int[] {
            R.attr.ds_listDividerSpace,
            R.attr.ds_listDividerVisible
    };
}
