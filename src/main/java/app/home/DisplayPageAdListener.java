/*
 * Callback subclass built from a DisplayPage; its constructor keeps no state.
 */
package app.home;

import coc.base.layout.link.DisplayPage;

public class DisplayPageAdListener extends callbacks.BaseCallback {

    public DisplayPageAdListener(DisplayPage context) {

    }
}
