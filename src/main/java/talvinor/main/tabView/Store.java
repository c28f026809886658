/*
 * Holds parsed store records in column form: each attribute has its own list, and store i is made
 * of element i of every list. Each set method appends to its list rather than replacing a value,
 * and each get method returns the internal list itself. A producer must therefore call every
 * setter exactly once per store, in the same store order, to keep the lists aligned. StoreLocator
 * relies on this alignment when it reads index i from each list to build one pin. get_numb counts
 * stores by the localita list only.
 */
package talvinor.main.tabView;

import com.google.android.maps.GeoPoint;

import java.util.ArrayList;

public class Store 
{	
	/**
	 * Store positions are held as GeoPoint values, which use integer micro-degrees. StoreLocator
	 * reads them back with getLatitudeE6 and getLongitudeE6.
	 */
	private ArrayList<GeoPoint> coordinate = new ArrayList<GeoPoint>();
	private ArrayList<Double> coordDistLat = new ArrayList<Double>();
	private ArrayList<Double> coordDistLon = new ArrayList<Double>();
	private ArrayList<String> localita = new ArrayList<String>();
	private ArrayList<String> indirizzo = new ArrayList<String>();
	private ArrayList<String> indirizzo2 = new ArrayList<String>();
	private ArrayList<String> cap = new ArrayList<String>();
	private ArrayList<String> prov = new ArrayList<String>();
	private ArrayList<String> stato = new ArrayList<String>();
	private ArrayList<String> tel = new ArrayList<String>();
	private ArrayList<String> fax = new ArrayList<String>();
	private ArrayList<String> email = new ArrayList<String>();
	private ArrayList<String> sito = new ArrayList<String>();
	private ArrayList<String> img = new ArrayList<String>();
	private ArrayList<String> lunedi = new ArrayList<String>();
	private ArrayList<String> martedi = new ArrayList<String>();
	private ArrayList<String> mercoledi = new ArrayList<String>();
	private ArrayList<String> giovedi = new ArrayList<String>();
	private ArrayList<String> venerdi = new ArrayList<String>();
	private ArrayList<String> sabato = new ArrayList<String>();
	private ArrayList<String> domenica = new ArrayList<String>();
	private ArrayList<String> extra = new ArrayList<String>();
	private ArrayList<String> distanza = new ArrayList<String>();
	private ArrayList<String> volantino = new ArrayList<String>();
	private ArrayList<String> promoAttiva = new ArrayList<String>();

	/**	Returns the count of list elements */
	public int get_numb() { return localita.size(); }
	
	/**
	 * Returns the live list, not a copy, so a caller that changes it changes this Store.
	 */
	public ArrayList<GeoPoint> getCoordinate(){ return this.coordinate; }
	/**
	 * Like every setter here, this appends. Calling it twice for the same store adds an extra
	 * entry and shifts every later store out of line with the other lists.
	 */
	public void setCoordinate(GeoPoint coord){ coordinate.add(coord); }

	public ArrayList<Double> getCoordDistLat(){ return this.coordDistLat; }
	public void setCoordDistLat(Double lat)
	{ coordDistLat.add(lat); }
	
	public ArrayList<Double> getCoordDistLon(){ return this.coordDistLon; }
	public void setCoordDistLon(Double lon)
	{ coordDistLon.add(lon);}
	
	public ArrayList<String> getLocalita(){ return this.localita; }
	/**
	 * StoreLocator uses the localita entry both as the pin's locality and as the map item's title.
	 */
	public void setLocalita(String str){ localita.add(str); }
	
	public ArrayList<String> getIndirizzo(){ return this.indirizzo; }
	/**
	 * StoreLocator uses the indirizzo entry as the map item's snippet, as well as copying it into
	 * the pin.
	 */
	public void setIndirizzo(String str){ indirizzo.add(str); }
	
	public ArrayList<String> getIndirizzo2(){ return this.indirizzo2; }
	public void setIndirizzo2(String str){ indirizzo2.add(str); }

	public ArrayList<String> getCap(){ return this.cap; }
	public void setCap(String str){ cap.add(str); }
	
	public ArrayList<String> getProv(){ return this.prov; }
	public void setProv(String str){ prov.add(str); }
	
	public ArrayList<String> getStato(){ return this.stato; }
	public void setStato(String str){ stato.add(str); }
	
	public ArrayList<String> getTel(){ return this.tel; }
	public void setTel(String str){ tel.add(str); }
	
	public ArrayList<String> getFax(){ return this.fax; }
	public void setFax(String str){ fax.add(str); }
	
	public ArrayList<String> getEmail(){ return this.email; }
	public void setEmail(String str){ email.add(str); }
	
	public ArrayList<String> getSito(){ return this.sito; }
	public void setSito(String str){ sito.add(str); }

	public ArrayList<String> getImg(){ return this.img; }
	public void setImg(String str){ img.add(str); }

	/**
	 * StoreLocator copies entry i of each weekday list, from lunedi to domenica, into the pin for
	 * store i.
	 */
	public ArrayList<String> getLunedi(){ return this.lunedi; }
	public void setLunedi(String str){ lunedi.add(str); }

	public ArrayList<String> getMartedi(){ return this.martedi; }
	public void setMartedi(String str){ martedi.add(str); }

	public ArrayList<String> getMercoledi(){ return this.mercoledi; }
	public void setMercoledi(String str){ mercoledi.add(str); }

	public void setGiovedi(String str){ giovedi.add(str); }
	public ArrayList<String> getGiovedi(){	return this.giovedi;  }
	
	public void setVenerdi(String str){ venerdi.add(str); }
	public ArrayList<String> getVenerdi(){ return this.venerdi;	}
	
	public void setSabato(String str){ sabato.add(str); }
	public ArrayList<String> getSabato(){ return this.sabato; }

	public void setDomenica(String str){ domenica.add(str); }
	public ArrayList<String> getDomenica(){ return this.domenica; }
	
	public void setExtra(String str){ extra.add(str);}
	public ArrayList<String> getExtra(){ return this.extra;}

	public void setDistanza(String str){ distanza.add(str); }
	public ArrayList<String> getDistanza(){ return this.distanza; }

	/**
	 * StoreLocator copies the volantino entry into the pin unchanged.
	 */
	public void setVolantino(String str){ volantino.add(str); }
	public ArrayList<String> getVolantino(){ return this.volantino; }

	/**
	 * StoreLocator compares each entry with "0", ignoring case, to choose an overlay. Any other
	 * value, including an empty string, puts the store on the promotion overlay.
	 */
	public void setPromoAttiva(String str){ promoAttiva.add(str); }
	public ArrayList<String> getPromoAttiva(){ return this.promoAttiva; }

}
