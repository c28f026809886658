/*
 * Holds a product catalog as parallel string lists, where index i of each list describes product
 * i, plus single strings for the catalog as a whole. Each list setter appends one value rather
 * than replacing, so a caller adds a product by calling each list setter once, in step with the
 * others.
 */
package talvinor.main.tabView;

import java.util.ArrayList;

public class ProductList {
	private ArrayList<String> categoria;
	private ArrayList<String> titolo;
	private ArrayList<String> descrizione;
	private ArrayList<String> urlImg;
	private ArrayList<String> urlThumb;
	private ArrayList<String> urlVideo;
	private ArrayList<String> scheda;
	private String testoPromo;
	
	private String base_url;
	private String video_url;
	private String titolo_applicativo;
	private String data_applicativo;
	
	/**
	 * Every list starts empty and every scalar as an empty string, so no getter returns null on a
	 * fresh object.
	 */
	public ProductList(){
		
		categoria= new ArrayList<String>();
		titolo= new ArrayList<String>();
		descrizione= new ArrayList<String>();
		urlImg= new ArrayList<String>();
		urlThumb= new ArrayList<String>();
		urlVideo= new ArrayList<String>();
		scheda= new ArrayList<String>();
		base_url = new String();
		video_url = new String();
		titolo_applicativo = new String();
		data_applicativo = new String();	
		testoPromo = new String();
	}
	/**
	 * Counts only the titolo list: after three setTitolo calls it returns 3, whatever the other
	 * lists hold.
	 */
	public int get_numb(){
		return titolo.size();
	}
	/**
	 * The list getters return the stored lists themselves, so changes made through them alter this
	 * object.
	 */
	public ArrayList<String> getCategoria(){
		return categoria;
	}
	public void setCategoria(String str){
		this.categoria.add(str);
	}
	public ArrayList<String> getScheda(){
		return scheda;
	}
	public void setScheda(String str){
		this.scheda.add(str);
	}
	public ArrayList<String> getTitolo(){
		return titolo;
	}
	public void setTitolo(String str){
		this.titolo.add(str);
	}
	public ArrayList<String> getDescrizione(){
		return descrizione;
	}
	public void setDescrizione(String str){
		this.descrizione.add(str);
	}
	public ArrayList<String> getUrlimg(){
		return urlImg;
	}
	public void setUrlimg(String str){
		this.urlImg.add(str);
	}
	public ArrayList<String> getUrlthumb(){
		return urlThumb;
	}
	public void setUrlthumb(String str){
		this.urlThumb.add(str);
	}
	public ArrayList<String> getUrlvideo(){
		return urlVideo;
	}
	public void setUrlvideo(String str){
		this.urlVideo.add(str);
	}
	public String get_titolo_app(){
		return this.titolo_applicativo;
	}
	/**
	 * Unlike the list setters, the scalar setters replace the previous value.
	 */
	public void set_titolo_app(String str){
		this.titolo_applicativo=str;
	}
	public String get_data(){
		return this.data_applicativo;
	}
	public void set_data(String str){
		this.data_applicativo=str;
	}
	public String get_base_url(){
		return this.base_url;
	}
	public void set_base_url(String str){
		this.base_url=str;
	}
	public String getTestoPromo(){
		return this.testoPromo;
	}
	public void setTestoPromo(String str){
		this.testoPromo=str;
	}	
	public String get_video_url(){
		return this.video_url;
	}
	public void set_video_url(String str){
		this.video_url=str;
	}
}
