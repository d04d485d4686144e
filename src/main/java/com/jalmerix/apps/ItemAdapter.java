/*
 * Adapts a list of item maps to rows. Each row reuses convertView or inflates layoutResource,
 * loads the item image, then binds the name, category title and rating.
 */
package com.jalmerix.apps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ItemAdapter extends ArrayAdapter{

    private LayoutInflater inflater;
    private int layoutResource;

    public ItemAdapter(Context context, int layoutResource, List objects) {
        super(context, layoutResource, objects);
        init(context, layoutResource, objects);
    }
    /*
     * Initialize the adapter
     */
    private void init(Context context, int layoutResource, List objects)
    {
        // The inflater is cached once so getView does not look it up for every row.
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutResource = layoutResource;        
    }
    /*
     * Update the view with the data from the Array Adapter
     */
    private void bindView(View view, Object item) {
    	((TextView)view.findViewById(ViewIds.txName)).setText((String) ((Map)item).get("t"));
    	((TextView)view.findViewById(ViewIds.txCategTitle)).setText((String) ((Map)item).get("ct"));
        ((RatingBar)view.findViewById(ViewIds.ratingbar)).setRating(Float.parseFloat((String)((Map)item).get("r")));
    }
    
    /**
     * Adds the items one at a time through ArrayAdapter.add.
     */
    public void addItems(Collection items){
		Iterator iter = items.iterator();
		while(iter.hasNext()){
	        super.add(iter.next());
		}
    }
    
    /*
     * Will first inflate the list view row layout and then bind it to data from Array Adapter
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        
        // A recycled row is rebound in full, so no stale data survives reuse.
        if (convertView == null) {
            view = inflater.inflate(layoutResource, parent, false);
        } else {
            view = convertView;
        }
        
        Object item = getItem(position);
        
        if(item instanceof Map){
        	// Rows use the small placeholder when offline or when there is no image.
        	ItemViews.loadImage(getContext(), view, (Map) item, DrawableRes.noimage80);
        }
        
        
        bindView(view, item);
        return view;
    }
    
}
