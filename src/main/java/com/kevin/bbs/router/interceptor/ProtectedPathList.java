/*
 * A list of route paths, filled in the constructor, that the login interceptor checks with
 * contains. Its lookups accept any Object but search only for null or String arguments.
 */
package com.kevin.bbs.router.interceptor;

import java.util.ArrayList;

public final class ProtectedPathList extends ArrayList<String> {
    @Override
    public final boolean contains( Object o) {
        // A null argument is searched for like a String. Any other type returns false here, or -1
        // in the index methods, before it can reach the cast.
        return (o != null ? o instanceof String : true) ? super.contains((String) o) : false;
    }

    @Override
    public final int indexOf( Object o) {
        return (o != null ? o instanceof String : true) ? super.indexOf((String) o) : -1;
    }

    @Override
    public final int lastIndexOf( Object o) {
        return (o != null ? o instanceof String : true) ? super.lastIndexOf((String) o) : -1;
    }

    @Override
    public final boolean remove( Object o) {
        return (o != null ? o instanceof String : true) ? super.remove((String) o) : false;
    }

    /**
     * Matching is on whole strings, so only these exact paths are guarded; a sub-path such as
     * "/post/path/x" is not.
     */
    public ProtectedPathList() {
        //添加要判断是否登录的路径
        this.add("/mine/myarticles/path");
        this.add("/mine/collect/path");
        this.add("/msg/root/path");
        this.add("/post/path");
    }

}
