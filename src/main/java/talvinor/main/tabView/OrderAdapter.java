/*
 * List adapter showing Order rows with city, address, province and distance, filterable by
 * province. getView fills a recycled or new row layout from items. ProvNameFilter builds its
 * results from the static list VolantinoLocale.m_orders, not from the rows on screen.
 * publishResults replaces both items and the adapter's contents with those results, so each new
 * filter starts from the full list again.
 */
package talvinor.main.tabView;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;

import talvinor.main.R;

class OrderAdapter extends ArrayAdapter<Order> implements Filterable {

	private ArrayList<Order> items;

	private Filter filter;
	
	@Override
    public Filter getFilter() {
           // The filter is created once and reused for later calls.
           if (filter == null) {
                  filter = new ProvNameFilter();
           }
           return filter;
    }
	public OrderAdapter(Context context, int textViewResourceId, ArrayList<Order> itemsB) {
            super(context, textViewResourceId, itemsB);
            items = itemsB;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        Context c = this.getContext(); // better safe than sorry

        // Inflates only when no recycled row is offered; a recycled row keeps its old text until
        // the fields below are set.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.row, null);
        }
        try{
        	Order o = items.get(position);
        	if (o != null) {
        		TextView tt = (TextView) v.findViewById(R.id.toptext);
        		TextView bt = (TextView) v.findViewById(R.id.bottomtext);
        		TextView dt = (TextView) v.findViewById(R.id.dist);
        		if (tt != null) {
        			tt.setText("Citta: "+ o.getOrderName());
        		}
        		if(bt != null){
        			bt.setText("Indirizzo: "+ o.getOrderStatus() + " - "+ o.getProvincia());
        		}
        		// A distance of exactly 0.0 shows no distance, also on a recycled row.
        		if (Double.compare(o.getDistanza(),0.00) != 0) {
        			dt.setText(o.getDistanza() + " Km");
        		} else {
        			dt.setText("");
        		}
        		}
        	}
        catch (Exception e) {
        	Log.i("BUG FIXED","sitemato da Mario");
        }
        return v;
    }
    
	private class ProvNameFilter extends Filter {
		
		/**
		 * Runs on a worker thread; publishResults then receives its result on the UI thread.
		 */
		@Override
        protected FilterResults performFiltering(CharSequence prefix) {
                // Initiate our results object
                FilterResults results = new FilterResults();
       

                // Only when the constructor was given null: items then starts as a copy of the
                // full list.
                if (items == null) {
                	synchronized (this) {
                		items = new ArrayList<Order>(VolantinoLocale.m_orders);
                	}
                }
             // We implement here the filter logic
                if (prefix == null || prefix.length() == 0) {
                        // No filter implemented we return all the list
                	synchronized (this) {
                        // An empty or null prefix returns the full list itself, not a copy.
                        results.values = VolantinoLocale.m_orders;
                        results.count = VolantinoLocale.m_orders.size();
                	}
                }
                else {
                        // We perform filtering operation
                        ArrayList<Order> nItems = VolantinoLocale.m_orders;
                        
                        ArrayList<Order> newItems = new ArrayList<Order>();
                        // Matching is a case-insensitive substring test on the province: prefix
                        // "MI" becomes "mi" and keeps an order whose province is "Milano", since
                        // "milano" contains it.
                        final String prefixString = prefix.toString().toLowerCase();

                        int count = nItems.size();
                        for (int i=0; i<count; i++) {
                        	Order litem = nItems.get(i);
                            final String itemName = litem.getProvincia().toLowerCase();
                            if (itemName.contains(prefixString)) {
                            	 newItems.add(litem);
                            	 }
                        }

                        results.values = newItems;
                        results.count = newItems.size();
                }

                return results;
        }

		
		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			notifyDataSetChanged();
			// items is replaced by a copy before clear(), so clearing the adapter cannot empty the
			// rows about to be added back, even when results.values is the list the adapter holds.
			items = new ArrayList<Order>(results.count);
			items.addAll((Collection<? extends Order>) results.values);
			clear();
			for (int i = 0; i < items.size(); i++) {
				add(items.get(i));
			}
			notifyDataSetChanged();
		}
	}
}
