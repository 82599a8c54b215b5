/*
 * Holds one DisplayPage so it can act as a Notifier listener.
 */
package app.home;

import coc.base.layout.link.DisplayPage;

import notifier.Notifier;

public class PageHolder implements Notifier.Listener {
	public final DisplayPage page;
	
	public PageHolder(DisplayPage page) {
		this.page = page;
	}
}
