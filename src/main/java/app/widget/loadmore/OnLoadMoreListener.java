package app.widget.loadmore;

/**
 * 列表滑到底部时加载下一页
 */
public interface OnLoadMoreListener {
    /**
     * @param page how many pages this list has asked for so far, this one included (the
     *             listeners keep their own next-page link)
     */
    void onLoadMore(int page);
}
