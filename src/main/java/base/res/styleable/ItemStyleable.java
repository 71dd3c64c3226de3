package base.res.styleable;

import com.wenzhangba.R;

/**
 * SetItemView 的自定义属性（顺序见 res/values/attrs.xml）
 */
public final class ItemStyleable {
    public static final int[] ATTRS = R.styleable.SetItemView;
}
