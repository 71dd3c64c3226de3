package app.common.detail;

import java.io.Serializable;

/**
 * Serializable holder of five String fields, each null until assigned.
 */
public final class PageDetail implements Serializable {
    public String icon;
    public String name;
    public String tag ;
    public String link;
    public String note;
    /**
     * The page's own title and content; the reply screen reads neither.
     */
    public String title;
    public String content;
}
