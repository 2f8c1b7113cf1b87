/*
 * Builds list rows from the hourly entries of a HOUR object, with one row for each entry. The po
 * value given to the constructor chooses what every row shows: 0 temperature, 1 temperature with
 * condition and time, 2 wind speed, 3 humidity, 4 cloud cover, 5 dew point. getView reuses or
 * inflates a row view, picks a weather icon by matching the condition text, then formats the
 * chosen value. Temperature and wind units are read again on each bind, from the last row of the
 * tables behind TempDataSource and MPHDataSource.
 */
package com.evdalia.thermofree;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

@SuppressLint("InflateParams") 
public class LazyH extends BaseAdapter {
 
    private Activity activity;
    /**
     * Fixed for the adapter's lifetime; each value from 0 to 5 has its own branch in getView, and
     * any other value sets no row text.
     */
    int pos;
    /**
     * Both getCount and getView index into this object's hourly list by adapter position.
     */
    private HOUR data;
    private LayoutInflater inflater = null;
    public ImageLoader imageLoader;
    /**
     * Compared, ignoring case, with the stored temperature unit; C is also returned when the unit
     * table is empty.
     */
    private static String C = "Celsius";
    private static String F = "Fahrenheit";
    private static String humidity_si = "%";
    private static String pressure_si = "mba";
    /**
     * Compared with the stored wind unit, and also shown after the speed as the unit label.
     */
    private static String MPS = "m/s";
    private static String MPH = "mph";
    
    /**
     * Appended to temperature and dew point texts.
     */
    private String degree = "º";
    
    /**
     * getTemperature and getWind open and close these around each read, so every row bind runs two
     * database queries.
     */
    private TempDataSource tsource = null;
    private MPHDataSource wsource = null;
    
    /**
     * Overwritten with the stored unit on every getView call before it is compared.
     */
    private String TEMP_UNIT = "yourtempunit";
    private String temp_si = "C";
    /**
     * Label shown after wind speeds; it starts as km/h and is replaced when the stored unit is mph
     * or m/s.
     */
    private String wind_si = "km/h";
    
    private String WIND_UNIT = "yourwindunit";
 
    /**
     * The inflater, image loader and both unit sources are created once here and shared by every
     * row.
     */
    public LazyH(Activity a, HOUR jobj, int po) {
        activity = a;
        this.pos = po;
        data = jobj;
        inflater = (LayoutInflater)activity.
        	 getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getApplicationContext());
        tsource = new TempDataSource(a);
        wsource = new MPHDataSource(a);
    }
    
    @Override
    public int getCount() {
        // A null HOUR or a null hourly list is caught here and reported as zero rows, so the list
        // stays empty instead of crashing.
        int count = 0;
        try{
            count = data.getHourlyObject().size();
        } catch (NullPointerException ne){
            ne.printStackTrace();
        }
        return count;
    }
 
    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the hourly entry at that position.
        return position;
    }
 
    @Override
    public long getItemId(int position) {
        return position;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a recycled row, so each pos branch below sets all three texts to
        // overwrite what the earlier row showed.
        View vi=convertView;
        if(convertView==null)
            vi = inflater.inflate(R.layout.item, null);
 
        ImageView icon = vi.findViewById(R.id.image);
        TextView time = vi.findViewById(R.id.time_txt);
        TextView condition = vi.findViewById(R.id.weather_txt);
        TextView temp = vi.findViewById(R.id.temp_txt);

        // The first matching phrase wins and case is ignored. If nothing matches, the icon has no
        // background. A null condition throws here, outside the catches below.
        String weather = data.getHourlyObject().get(position).getCondition();
        if (weather.equalsIgnoreCase(Alarms.PHRASES[0])){
            icon.setBackgroundResource(R.drawable.s_cloudy);
        } else if (weather.equalsIgnoreCase(Alarms.PHRASES[1])){
            icon.setBackgroundResource(R.drawable.s_rain);
        } else if (weather.equalsIgnoreCase(Alarms.PHRASES[2])){
            icon.setBackgroundResource(R.drawable.s_snow);
        } else if (weather.equalsIgnoreCase(Alarms.PHRASES[3])){
            icon.setBackgroundResource(R.drawable.s_snow);
        } else if (weather.equalsIgnoreCase(Alarms.PHRASES[4])){
            icon.setBackgroundResource(R.drawable.s_snow);
        } else if (weather.equalsIgnoreCase(Alarms.PHRASES[5])){
            icon.setBackgroundResource(R.drawable.s_thunder);
        } else if (weather.equalsIgnoreCase(Alarms.PHRASES[6])){
            icon.setBackgroundResource(R.drawable.s_thunder);
        } else if (weather.equalsIgnoreCase(Alarms.PHRASES[7])){
            icon.setBackgroundResource(R.drawable.s_sun);
        } else if (weather.equalsIgnoreCase(Alarms.PHRASES[8])){
            icon.setBackgroundResource(R.drawable.s_cloudy);
        } else if (weather.equalsIgnoreCase(Alarms.PHRASES[9])){
            icon.setBackgroundResource(R.drawable.s_darkcloudy);
        } else if (weather.equalsIgnoreCase(Alarms.PHRASES[10])){
            icon.setBackgroundResource(R.drawable.s_darkcloudy);
        } else if (weather.equalsIgnoreCase(Alarms.PHRASES[11])){
            icon.setBackgroundResource(R.drawable.s_darkcloudy);
        } else if (weather.equalsIgnoreCase(Alarms.PHRASES[12])){
            icon.setBackgroundResource(R.drawable.s_cloudy);
        } else if (weather.equalsIgnoreCase(Alarms.PHRASES[13])){
            icon.setBackgroundResource(R.drawable.s_sun);
        } else if (weather.equalsIgnoreCase(Alarms.PHRASES[14])){
            icon.setBackgroundResource(R.drawable.s_cloudy);
        } else if (weather.equalsIgnoreCase(Alarms.PHRASES[15])){
            icon.setBackgroundResource(R.drawable.s_cloudy);
        } else if (weather.equalsIgnoreCase(Alarms.PHRASES[16])){
            icon.setBackgroundResource(R.drawable.s_rain);
        } else if (weather.equalsIgnoreCase(Alarms.PHRASES[17])){
            icon.setBackgroundResource(R.drawable.s_rain);
        } else if (weather.equalsIgnoreCase(Alarms.PHRASES[18])){
            icon.setBackgroundResource(R.drawable.s_snow);
        } else if (weather.equalsIgnoreCase(Alarms.PHRASES[19])){
            icon.setBackgroundResource(R.drawable.s_snow);
        } else if (weather.equalsIgnoreCase(Alarms.PHRASES[20])){
            icon.setBackgroundResource(R.drawable.s_sun);
        } else if (weather.equalsIgnoreCase(Alarms.PHRASES[21])){
            icon.setBackgroundResource(R.drawable.s_thunder);
        } else if (weather.equalsIgnoreCase(Alarms.PHRASES[22])){
            icon.setBackgroundResource(R.drawable.s_thunder);
        } else if (weather.equalsIgnoreCase(Alarms.PHRASES[23])){
            icon.setBackgroundResource(R.drawable.s_sun);
        } else if (weather.equalsIgnoreCase(Alarms.PHRASES[24])){
            icon.setBackgroundResource(R.drawable.s_darkcloudy);
        } else if (weather.equalsIgnoreCase(Alarms.PHRASES[25])){
            icon.setBackgroundResource(R.drawable.s_cloudy);
        } else if (weather.equalsIgnoreCase("Light Rain")){
            icon.setBackgroundResource(R.drawable.s_lightrain);
        } else if (weather.equalsIgnoreCase("Drizzle")){
            icon.setBackgroundResource(R.drawable.s_lightrain);
        } else if (weather.equalsIgnoreCase("Light Rain Showers")){
            icon.setBackgroundResource(R.drawable.s_lightrain);
        } else {
            // Resource id 0 removes any background a recycled view still carries from an earlier
            // row.
            icon.setBackgroundResource(0);
        }

        // wc stays 0 when the stored unit is neither Celsius nor Fahrenheit, for example when
        // getTemperature returns an empty string.
        int wc = 0;
        int tc = 0;
        try{
        	// tc stays 0 when the temperature text is not an integer, so the row shows 0 degrees
        	// (32 in Fahrenheit).
        	tc = Integer.parseInt(data.getHourlyObject().get(position).getTemperature());
        } catch (NumberFormatException ne){
        	ne.printStackTrace();
        }
        TEMP_UNIT = getTemperature();
        if (TEMP_UNIT.equalsIgnoreCase(C)){
        	wc = tc;
        }else if(TEMP_UNIT.equalsIgnoreCase(F)){
        	// The int cast truncates toward zero: 21 gives 21*1.8+32 = 69.8, shown as 69.
        	wc = (int)(tc * 1.8 + 32);
        }
        
        // pos never changes, so at most one of these independent ifs runs; exceptions caught below
        // leave the row texts as they were before the failure.
        try{        
	        if (pos == 0){
	        	 time.setText("");
	        	 condition.setText(data.getHourlyObject().get(position).getTime());
		    	 temp.setText(Integer.toString(wc)+ degree);
	        }if (pos == 1){
		            temp.setText(Integer.toString(wc)+ degree);
		            condition.setText(data.getHourlyObject().get(position).getCondition());
	        	    time.setText(data.getHourlyObject().get(position).getTime());
	        }if (pos == 2){				// windspeed
	        	String speed = data.getHourlyObject().get(position).getWindSpeed();
	        	WIND_UNIT = getWind();
	        	// A non-integer speed throws before any text is set, so this row keeps its earlier
	        	// texts.
	        	int spd = Integer.parseInt(speed);
	        	if (WIND_UNIT.equalsIgnoreCase(MPH)){
	        		// With any other stored unit the speed is shown unchanged with the km/h label;
	        		// here 20 becomes (int)12.4 = 12 mph, and below (int)5.6 = 5 m/s.
	        		spd = (int)(spd * 0.62);
	        		wind_si = MPH;
	        	}if (WIND_UNIT.equalsIgnoreCase(MPS)){
	        		spd = (int)(spd * 0.28);
	        		wind_si = MPS;
				}
		        time.setText("");
		        condition.setText(data.getHourlyObject().get(position).getTime());
		    	temp.setText(Integer.toString(spd)+ " " + wind_si);
	        }if (pos == 3){			// humidity
	        	// Humidity and cloud values are shown as stored, with a percent sign appended and
	        	// no parsing.
	        	String hum = data.getHourlyObject().get(position).getHumidity();
	        	 time.setText("");
	        	 condition.setText(data.getHourlyObject().get(position).getTime());
		    	temp.setText(hum+"%");
	        }if (pos == 4){			// cloud
	        	String cl = data.getHourlyObject().get(position).getCloud();
	        	 time.setText("");
	        	 condition.setText(data.getHourlyObject().get(position).getTime());
		    	temp.setText(cl+"%");
	        }
	        
	        if (pos == 5){ 				// dewpoint
	        	// td stays 0 when the dew point text is not an integer.
	        	int td = 0;
	        	try{
	        		td = Integer.parseInt(data.getHourlyObject().get(position).getDewpoint());
	        	} catch (NumberFormatException ne){
	        		ne.printStackTrace();
	        	}
		        TEMP_UNIT = getTemperature();
		        // Unlike the temperature branch, any unit other than Fahrenheit leaves the value
		        // unconverted; 10 becomes 50 and -5 becomes 23.
		        if (TEMP_UNIT.equalsIgnoreCase(F)){
		        	td = (int)(td * 1.8 + 32);
		        }
	        	 time.setText("");
	        	 condition.setText(data.getHourlyObject().get(position).getTime());
		    	temp.setText(Integer.toString(td)+degree);
	        }
        }catch (NullPointerException ne){
        }catch (IndexOutOfBoundsException ge){
        }catch (NumberFormatException ge){
        }
        return vi;
    }
    
    /**
     * Returns the unit text of the last listed row, or Celsius when the table is empty; if a
     * caught exception stops the read, it returns an empty string, which matches neither unit.
     */
    private String getTemperature(){
    	 String unt = "";
      try{
    	    tsource.open();
    	    List<Temp> setup = tsource.readAll();
    	    tsource.close();
    	    int len = setup.size();
	       if (len == 0){
	    	   unt = C;
	       }else{
	           unt = setup.get(len-1).getTemperature();
	       }
      } catch (NullPointerException ne){
    	  ne.printStackTrace();
      } catch (ArrayIndexOutOfBoundsException ae){
    	  ae.printStackTrace();
      }
      return unt;
   }
    
/**
 * Works like getTemperature on the wind table; the empty-table fallback KPH matches neither MPH
 * nor MPS, so speeds are then shown unconverted.
 */
private String getWind(){
	 String unt = "";
   try{
 	    wsource.open();
 	    List<MPH> setup = wsource.readAll();
 	    wsource.close();
 	    int len = setup.size();
       if (len == 0){
    	   unt = "KPH";
       }else{
           unt = setup.get(len-1).getMPH();
       }
   } catch (NullPointerException ne){
 	  ne.printStackTrace();
   } catch (ArrayIndexOutOfBoundsException ae){
 	  ae.printStackTrace();
   }
   return unt;
}
    
}
