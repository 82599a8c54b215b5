package app.home;

import coc.base.layout.link.DisplayPage;

public class DisplayPageHelper extends callbacks.BaseCallback {

    /**
     * Ignores its argument and keeps no reference to the page.
     */
    public DisplayPageHelper(DisplayPage context) {

    }
}
