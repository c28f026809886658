/*
 * A bean of strings and int coordinates for one store pin, with a get and set pair per field. The
 * pairs neither check nor convert anything, and no field depends on another, so a caller must set
 * every field it later reads. A field read before it is set returns its Java default.
 */
package talvinor.main.tabView;

/**
 * Plain data holder for one store pin. The fields start as null or 0 until set, and the values are
 * stored exactly as given.
 */
public class PinDetail {
	

	private String localita;
	/**
	 * indirizzo and indirizzo2 are separate fields; setting one never changes the other.
	 */
	private String indirizzo;
	private String indirizzo2;
	private String cap;
	private String prov;
	private String stato;
	private String tel;
	private String fax;
	private String email;
	private String sito;
	private String img;
	/**
	 * One free-form string per weekday, stored without parsing and passed on as intent extras by
	 * onBalloonTap.
	 */
	private String lunedi;
	private String martedi;
	private String mercoledi;
	private String giovedi;
	private String venerdi;
	private String sabato;
	private String domenica;
	private String extra;
	/**
	 * Any string the caller sets; nothing here checks or formats it.
	 */
	private String volantino;
	private String promo;
	/**
	 * Coordinates are plain ints with no range checks.
	 */
	private int storeLat;
	/**
	 * The store pair and the user pair are independent. Setting one pair leaves the other
	 * untouched.
	 */
	private int storeLon;
	/**
	 * Declared before userLat, unlike the store pair; the order has no effect.
	 */
	private int userLon;
	private int userLat;
	
	
	public String getLocalita() {
		return localita;
	}
	public void setLocalita(String loc) {
		this.localita = loc;
	}
	public String getIndirizzo() {
		return indirizzo;
	}
	public void setIndirizzo(String ind) {
		this.indirizzo = ind;
	}
	public String getIndirizzo2() {
		return indirizzo2;
	}
	public void setIndirizzo2(String ind2) {
		this.indirizzo2 = ind2;
	}
	public String getCap() {
		return cap;
	}
	public void setCap(String cp) {
		this.cap = cp;
	}
	public String getProv() {
		return prov;
	}
	public void setProv(String pr) {
		this.prov = pr;
	}
	public String getStato() {
		return stato;
	}
	public void setStato(String stat) {
		this.stato = stat;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String te) {
		this.tel = te;
	}
	public String getFax() {
		return fax;
	}
	public void setFax(String fx) {
		this.fax = fx;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String ema) {
		this.email = ema;
	}
	public String getSito() {
		return sito;
	}
	public void setSito(String sit) {
		this.sito = sit;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String im) {
		this.img = im;
	}
	public String getLunedi() {
		return lunedi;
	}
	public void setLunedi(String lun) {
		this.lunedi = lun;
	}
	public String getMartedi() {
		return martedi;
	}
	public void setMartedi(String mar) {
		this.martedi = mar;
	}
	public String getMercoledi() {
		return mercoledi;
	}
	public void setMercoledi(String mer) {
		this.mercoledi = mer;
	}
	public String getGiovedi() {
		return giovedi;
	}
	public void setGiovedi(String gio) {
		this.giovedi = gio;
	}
	public String getVenerdi() {
		return venerdi;
	}
	public void setVenerdi(String ven) {
		this.venerdi = ven;
	}
	public String getSabato() {
		return sabato;
	}
	public void setSabato(String sab) {
		this.sabato = sab;
	}
	public String getDomenica() {
		return domenica;
	}
	public void setDomenica(String dom) {
		this.domenica = dom;
	}
	public String getExtra() {
		return extra;
	}
	public void setExtra(String ex) {
		this.extra = ex;
	}
	public String getVolantino() {
		return volantino;
	}
	public void setVolantino(String vol) {
		this.volantino = vol;
	}
	public String getPromo() {
		return promo;
	}
	public void setPromo(String pro) {
		this.promo = pro;
	}
	public int getStoreLat() {
		return storeLat;
	}
	public void setStoreLat(int lat) {
		// Lat and lon have separate setters, so a half-updated pair is possible between the two
		// calls.
		this.storeLat = lat;
	}
	public int getStoreLon() {
		return storeLon;
	}
	public void setStoreLon(int lon) {
		this.storeLon = lon;
	}
	/**
	 * onBalloonTap never reads userLon or userLat; it takes the user position from the overlay's
	 * userCoord instead.
	 */
	public int getUserLon() {
		return userLon;
	}
	public void setUserLon(int lon) {
		this.userLon = lon;
	}
	public int getUserLat() {
		return userLat;
	}
	public void setUserLat(int lat) {
		this.userLat = lat;
	}
}
