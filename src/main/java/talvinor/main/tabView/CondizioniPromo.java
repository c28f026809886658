/*
 * Gives the Discalimer screen the promo conditions page by overriding getPage.
 */
package talvinor.main.tabView;

/**
 * Promo conditions page, shown like the disclaimer.
 */
public class CondizioniPromo extends Discalimer {

	@Override
	protected String getPage() {
		return "http://catalog.example/data/popup/CondizioniPromo.html";
	}
}
