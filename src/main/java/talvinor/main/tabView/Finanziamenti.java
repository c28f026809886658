/*
 * Gives the Discalimer screen the financing page through getPage.
 */
package talvinor.main.tabView;

/**
 * Financing page, shown like the disclaimer.
 */
public class Finanziamenti extends Discalimer {

	@Override
	protected String getPage() {
		return "http://catalog.example/data/popup/Finanziamenti.html";
	}
}
