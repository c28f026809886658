/*
 * One store row for the flyers list. Values are set once in the constructor and are only read
 * afterwards.
 */
package talvinor.main.tabView;

/**
 * One row of the local flyers list: a store that has a flyer.
 */
public class Order {

	private String orderName;
	private String orderStatus;
	private String provincia;
	/**
	 * VolantinoLocale fills it in km, rounded to two decimals.
	 */
	private double distanza;
	/**
	 * Passed unchanged as the volantino extra when the row is tapped.
	 */
	private String volantino;

	/**
	 * @param name the city
	 * @param status the address
	 * @param prov the province
	 * @param dist the distance in km, 0.0 when unknown
	 * @param vol the store's flyer, as PdfVolantino takes it
	 */
	public Order(String name, String status, String prov, double dist, String vol) {
		orderName = name;
		orderStatus = status;
		provincia = prov;
		distanza = dist;
		volantino = vol;
	}

	public String getOrderName() {
		return orderName;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getProvincia() {
		return provincia;
	}

	public double getDistanza() {
		return distanza;
	}

	public String getVolantino() {
		return volantino;
	}
}
