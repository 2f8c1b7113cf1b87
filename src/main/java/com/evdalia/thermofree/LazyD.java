/*
 * List adapter that turns each forecast day in a DAY into a row: a date line, the description text
 * and a background drawable. Row count comes from the day list, and getView chooses the drawable
 * by testing the description against Alarms.PHRASES and a few extra phrases in a fixed order,
 * where the first match wins.
 */
package com.evdalia.thermofree;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class LazyD extends BaseAdapter{
	
	private Activity activity;
    private DAY data;
    private LayoutInflater inflater=null;
    public ImageLoader imageLoader;
	
	
	/**
	 * Fetches the layout inflater from the activity once so getView can reuse it for every new
	 * row.
	 */
	public LazyD(Activity act, DAY d){
		activity=act;
		data=d;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader=new ImageLoader(activity.getApplicationContext());
		
		
	}

	@Override
	public int getCount(){
		int counter = 0;
		
		// A null DAY or null day list lands in the catch, so the list reports zero rows instead of
		// crashing.
		try{
			counter = data.getDailyObject().size();
		}
		
		catch(NullPointerException e){
			e.printStackTrace();
		}
		return counter;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position number, not the Forecast10DayParser at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	// Case-insensitive substring check that treats null as empty
	public boolean contains(String target, String word){
		 if(target == null)
			target = "";
		 
		 if (word == null)
			 word = "";
		 
		 // Example: contains("Mostly Cloudy", "cloudy") is true, while contains(null, "Fog")
		 // checks "" and is false.
		 return target.toLowerCase().contains(word.toLowerCase());
	 }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A recycled row is reused as is, so every view below is set again on each call.
		if (convertView == null)
	            vi = inflater.inflate(R.layout.item_f10, null);
		
		ImageView img = vi.findViewById(R.id.image);
		TextView time = vi.findViewById(R.id.time_txt);
		TextView text = vi.findViewById(R.id.weather_txt);
		
		// The date is joined without padding as title day/month/year.
		time.setText(data.getDailyObject().get(position).getTitle()+" "+ Integer.toString(data.getDailyObject().get(position).getDay())+"/"
				+Integer.toString(data.getDailyObject().get(position).getMonth())+"/"+
				Integer.toString(data.getDailyObject().get(position).getYear()));
		text.setText(data.getDailyObject().get(position).getDescription());
		// A null description gives false in every test below and ends in the final branch.
		String desc=data.getDailyObject().get(position).getDescription();
		
		// First match wins, so order decides the image: Chance of Freezing Rain stops at index 2
		// and gets snow before the Rain test at index 17 could give rain. Index 6 alone needs an
		// exact case-insensitive match, so Chance of a Thunderstorm tonight falls through to
		// Thunderstorm at index 22 and still gets thunder. When nothing matches, resource 0 clears
		// any image a recycled row still carries.
		if (contains(desc, Alarms.PHRASES[0]))
			img.setBackgroundResource(R.drawable.cloud);
		else if (contains(desc, Alarms.PHRASES[1]))
			img.setBackgroundResource(R.drawable.rain);
		else if (contains(desc, Alarms.PHRASES[2]))
			img.setBackgroundResource(R.drawable.snow);
		else if (contains(desc, Alarms.PHRASES[3]))
			img.setBackgroundResource(R.drawable.snow);
		else if (contains(desc, Alarms.PHRASES[4]))
			img.setBackgroundResource(R.drawable.snow);
		else if (contains(desc, Alarms.PHRASES[5]))
			img.setBackgroundResource(R.drawable.s_thunder);
		else if (Alarms.PHRASES[6].equalsIgnoreCase(desc))
			img.setBackgroundResource(R.drawable.thunder);
		else if (contains(desc, Alarms.PHRASES[7]))
			img.setBackgroundResource(R.drawable.clear);
		else if (contains(desc, Alarms.PHRASES[8]))
			img.setBackgroundResource(R.drawable.cloud);
		else if (contains(desc, Alarms.PHRASES[9]))
			img.setBackgroundResource(R.drawable.cloud);
		else if (contains(desc, Alarms.PHRASES[10]))
			img.setBackgroundResource(R.drawable.cloud);
		else if (contains(desc, Alarms.PHRASES[11]))
			img.setBackgroundResource(R.drawable.cloud);
		else if (contains(desc, Alarms.PHRASES[12]))
			img.setBackgroundResource(R.drawable.cloud);
		else if (contains(desc, Alarms.PHRASES[13]))
			img.setBackgroundResource(R.drawable.clear);
		else if (contains(desc, Alarms.PHRASES[14]))
			img.setBackgroundResource(R.drawable.cloud);
		else if (contains(desc, Alarms.PHRASES[15]))
			img.setBackgroundResource(R.drawable.cloud);
		else if (contains(desc, Alarms.PHRASES[16]))
			img.setBackgroundResource(R.drawable.rain);
		else if (contains(desc, Alarms.PHRASES[17]))
			img.setBackgroundResource(R.drawable.rain);
		else if (contains(desc, Alarms.PHRASES[18]))
			img.setBackgroundResource(R.drawable.snow);
		else if (contains(desc, Alarms.PHRASES[19]))
			img.setBackgroundResource(R.drawable.snow);
		else if (contains(desc, Alarms.PHRASES[20]))
			img.setBackgroundResource(R.drawable.clear);
		else if (contains(desc, Alarms.PHRASES[21]))
			img.setBackgroundResource(R.drawable.thunder);
		else if (contains(desc, Alarms.PHRASES[22]))
			img.setBackgroundResource(R.drawable.thunder);
		else if (contains(desc, Alarms.PHRASES[23]))
			img.setBackgroundResource(R.drawable.clear);
		else if (contains(desc, Alarms.PHRASES[24]))
			img.setBackgroundResource(R.drawable.cloud);
		else if (contains(desc, Alarms.PHRASES[25]))
			img.setBackgroundResource(R.drawable.cloud);
		else if (contains(desc, "Light rain"))
			img.setBackgroundResource(R.drawable.rain);
		else if (contains(desc, "Drizzle"))
			img.setBackgroundResource(R.drawable.rain);
		else if (contains(desc, "Light Rain Showers"))
			img.setBackgroundResource(R.drawable.rain);
		else if (contains(desc, "Fog"))
			img.setBackgroundResource(R.drawable.fog);
		else
			img.setBackgroundResource(0);
		
		return vi;
	
	}

}
