package talvinor.main.tabView;

import java.util.Comparator;

/**
 * Orders Order objects by ascending getDistanza; an argument that is not an Order throws
 * ClassCastException at the cast.
 */
class ByDistance implements Comparator<Object>{


	@Override
	public int compare(Object u1, Object u2) {
		
		Order order1 = (Order) u1;
		Order order2 = (Order) u2;
		    
		    return Double.compare(order1.getDistanza(),order2.getDistanza());

	}
}
