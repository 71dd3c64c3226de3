package app.common.detail;

import app.common.model.BaseModel;

import java.io.Serializable;

/**
 * Serializable holder; all three fields default to null until assigned.
 */
public class PageInfo extends BaseModel implements Serializable {
    public String title;
    public String url;
    public String content;

}
