package talvinor.main.tabView;

import java.util.Comparator;

/**
 * Orders Order objects by getOrderName with String.compareTo, which is case-sensitive, so
 * uppercase letters sort before lowercase.
 */
class ByName implements Comparator<Object>{


	@Override
	public int compare(Object u1, Object u2) {
		
		Order order1 = (Order) u1;
		Order order2 = (Order) u2;
		    
		    return order1.getOrderName().compareTo(order2.getOrderName());

	}
}
