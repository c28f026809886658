package talvinor.main.tabView;

import android.content.Context;
import android.widget.ImageView;

/**
 * An ImageView carrying a category string that is fixed at construction and read back through
 * getCategory.
 */
public class CtaImage extends ImageView{

	private String category;
	
	public CtaImage(Context context, String category) {
		super(context);
		this.category = category;
	}
	
	public String getCategory(){
		return category;
	}

}
