/*
 * A holder of int constants; the only one shown, _all, is zero.
 */
package com.wenzhangba;

/**
 * 数据绑定的属性 id（数据绑定编译器为应用生成的类）：_all 表示对象的全部属性都变了
 */
public class BR {
    public static final int _all = 0;
}
