package app.post.presenter;

/**
 * 发贴页布局的 presenter 变量；布局里没有用到它的绑定，PostBindingImpl.setPresenter 只收下。
 */
public class PostPresenter {
}
