/*
 * Parser for the member page; its result model is a new MemberInfoBean, whose fields
 * MemberInfoTask fills itself before notifying the listener.
 */
package app.member.login.task;

import app.common.model.BaseModel;
import app.parser.html.AbstractHtmlParser;
import app.parser.html.ParseCallback;

import com.kevin.bbs.router.interceptor.bean.MemberInfoBean;

public  final  class MemberInfoParser  extends AbstractHtmlParser {
    @Override
    public BaseModel createParser() {
        return (BaseModel)(new MemberInfoBean());
    }

    public  MemberInfoParser(String s, ParseCallback parseCallback) {
        super(s, parseCallback);
    }
}
