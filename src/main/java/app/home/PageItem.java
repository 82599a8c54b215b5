/*
 * Plain data for one list entry, filled field by field by callers.
 */
package app.home;

public class PageItem {

    public String title;
    public String image;
    public String description;
    public String link;
}
