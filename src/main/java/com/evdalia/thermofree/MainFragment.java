/*
 * Builds one page of a weather pager, chosen by position. Pages 0 to 5 show a header and a 24-hour
 * list for temperature, temperature with condition text, wind, humidity, cloud cover and dew
 * point. Page 6 shows a ten-day list. onCreate reads the stored units and the place, and, once
 * permissions are granted, asks MyLocation for a fix that gotLocation writes to the location
 * store. onCreateView either draws from the instance's cached HOUR or DAY, or builds a request URL
 * from the place name or else the newest stored coordinates and starts HourTask or DayTask. Those
 * tasks parse JSON off the main thread and report back through processFinish or processDay, which
 * cache the result, while SMSTask covers the case where no location is stored yet.
 */
package com.evdalia.thermofree;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.graphics.Typeface;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one weather page, chosen by position. The hourly pages share one fetched HOUR cached in
 * cachedHour, and the ten-day page uses a DAY cached in cachedDay. The background tasks call back
 * through HourResponse and DayResponse.
 */
public class MainFragment extends Fragment implements HourResponse,DayResponse,ActivityCompat.OnRequestPermissionsResultCallback{
	
	/**
	 * Null until processFinish stores a successful hourly result; while it is null, onCreateView
	 * starts a fetch instead of drawing from cache. It is an instance field, so a newly created
	 * fragment starts with nothing cached.
	 */
	private HOUR cachedHour=null;
    /**
     * Location store created in onCreate; every reader opens it, reads all rows and closes it
     * again, and gotLocation writes through this same instance.
     */
    private   LtLnDataSource ls=null;
    /**
     * Taken in onCreate and used for the header and ad layouts, which are inflated with no parent
     * so that ListView can adopt them as header rows.
     */
    private LayoutInflater inf=null;
	private   MyLocation myLocation;
    /**
     * Unit suffixes shown in the header. They start as Celsius and km/h and are switched to F, mph
     * or m/s when the stored unit calls for conversion; nothing switches them back for this
     * instance.
     */
    private String temp_si="C",wind_si="km/h";
    /**
     * Unit names that TEMP_UNIT and WIND_UNIT are compared against, ignoring case; MPH and MPS
     * also serve as the suffix text shown after wind speeds.
     */
    private static String F="Fahrenheit",C="Celsius",MPS="m/s",MPH="mph";
    /**
     * Replaced in onCreate by getTemperature: the newest stored unit, Celsius when nothing is
     * stored, or an empty string if reading failed.
     */
    private String TEMP_UNIT="yourtempunit";//Fahrenheit,Celsius,......etc
	/**
	 * Replaced in onCreate by getWind; only values matching MPH or MPS trigger conversion, so any
	 * other value keeps speeds in km/h.
	 */
	private String WIND_UNIT="yourwindunit";//MPS,KPH,MPH
	private  TempDataSource tsource=null;
	private  MPHDataSource wsource=null;
	/**
	 * Applied to the header texts in onCreateView, so onCreate must have loaded it first.
	 */
	private Typeface myface;
	private String degree="º";
	/**
	 * Ten-day counterpart of cachedHour, set by processDay and read only by the position 6 page.
	 */
	private DAY cachedDay=null;
    private   ProgressBar progress;
    /**
     * Static, so the place passed to the most recently constructed fragment is what every page of
     * every instance uses to build its URL. Null means query by stored coordinates. It is expected
     * as "town, country".
     */
    private static String myPlace;
    /**
     * Derived in onCreate from myPlace with runs of whitespace replaced by underscores for the URL
     * path: "New York, United States" gives New_York and United_States.
     */
    private static String town;
    private static String country;
    
    
    /**
     * Each entry is checked in checkPermissions; any not yet granted is requested in one batch
     * with request code 100, and the location lookup waits for the answer.
     */
    String [] permissions= new String[]{
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE};
	
	
	/**
	 * Used when the framework re-creates the fragment. position comes back from the arguments,
	 * while the static place fields keep whatever was last set.
	 */
	public MainFragment(){
        
	}
	/**
	 * The lint warning is suppressed because this constructor takes arguments. After re-creation
	 * only the no-argument constructor runs, so position is kept in the arguments.
	 */
	@SuppressLint("ValidFragment")
	public MainFragment(int position,String place){
		myPlace= place;
        this.position=position;
        // The bundle must be attached before the fragment is added, because setArguments throws
        // IllegalStateException once the fragment's state is saved; onCreate reads position back
        // from it.
        setArguments(new Bundle());
        getArguments().putInt("position",position);
	}

	/**
	 * Selects the page: 0 to 6 in onCreateView and 0 to 5 in processFinish. Any other value
	 * returns the bare main layout with nothing fetched.
	 */
	private int position;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading from the arguments works for both constructors, since after re-creation the
        // field itself is still zero.
        position=getArguments().getInt("position");
        try{
            // "Paris, France" splits into town Paris and country France. A null place throws
            // NullPointerException, which the catch ignores, so town and country keep their
            // previous static values.
            String[] all = myPlace.split(",");
            town = all[0].trim().replaceAll("\\s+", "_");
            country = all[1].trim().replaceAll("\\s+", "_");
        }catch (NullPointerException e){}

		// The data sources are only constructed here; each is opened around a single read later.
		ls=new LtLnDataSource(getActivity());
		tsource=new TempDataSource(getActivity());
		wsource=new MPHDataSource(getActivity());
		// Units are read before any view is built, so every header conversion in onCreateView and
		// processFinish sees them.
		TEMP_UNIT=getTemperature();
		WIND_UNIT=getWind();
        // When permissions are missing, checkPermissions has already requested them and the lookup
        // is deferred to onRequestPermissionsResult.
        if(checkPermissions()) {
            myLocation = new MyLocation();
            myLocation.getLocation(getActivity(), locationResult);
        }
		inf=getLayoutInflater(savedInstanceState);
		this.myface = Typeface.createFromAsset(getActivity().getAssets(), "digital-7.ttf");
    }

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)  {
		   // The main layout holds the list and the progress bar; position 6 swaps it for its own
		   // layout further down.
		   View vi = inflater.inflate(R.layout.main, container, false);
		   // Each page adds this header as its first list row, with the city name, the main value
		   // and the high and low lines.
		   RelativeLayout top=(RelativeLayout)inf.inflate(R.layout.header, null);
		   TextView city=top.findViewById(R.id.city);
		   TextView now=top.findViewById(R.id.nw);
		   TextView data=top.findViewById(R.id.data);
		   TextView data_hi=top.findViewById(R.id.data_hi);
		   TextView data_lo=top.findViewById(R.id.data_lo);
		   // A local bar, distinct from the field of the same name; it is handed to each task so
		   // the task can hide it when it finishes.
		   ProgressBar progress=vi.findViewById(R.id.progressBar);
		   city.setTypeface(myface);
		   data.setTypeface(myface);
		   data_hi.setTypeface(myface);
		   data_lo.setTypeface(myface);
		   now.setText("Now");
		   now.setTypeface(myface);
		   // Wrapper passed to Adsense, which adds it as a further header only after an ad has
		   // loaded.
		   RelativeLayout AdContainer=(RelativeLayout)inf.inflate(R.layout.ad, null);
		  
		   // One try covers every page. A missing view, fewer than 24 hourly entries or an
		   // unparsable number stops filling the page at that step, but the view is still
		   // returned.
		   try{
		   // Temperature page: the header shows the current temperature and the high and low
		   // across the 24 forecast hours.
		   if(position==0) {
			
				ListView list = vi.findViewById(R.id.list);
			    list.addHeaderView(top);
			    Adsense(list,AdContainer);
			    // Stays null here; the tasks build their own LazyH when a result arrives.
			    LazyH adapter=null;
			   HOUR h=getObj();
			 // The newest stored row gives the coordinates. With no row, SMSTask is started to
			 // fetch once a location has been stored, and without a place nothing else is fetched.
			 ls.open();
			 List<LtLn> loc=ls.ReadLocation();
			 ls.close();
			 // The loc.get(n-1) reads below are guarded by n!=0, so an empty store never indexes
			 // the list.
			 int n=loc.size();
			 double lt=0;
			double  ln=0;
			 if(n!=0){
				 lt=Double.parseDouble(loc.get(n-1).getLatitude());
				 ln=Double.parseDouble(loc.get(n-1).getLongitude());
			 }else{
				 	progress.setVisibility(View.VISIBLE);
			        SMSTask task=new SMSTask(list,adapter,city,data,data_hi,data_lo,progress);
			        task.execute();
			 }
			
			 // A fetch needs something to query: stored coordinates or a place name. When both
			 // exist, the branch below takes the place name. When n is 0 and a place exists, this
			 // HourTask and the SMSTask above both run.
			 if(h==null && (n!=0 || myPlace!=null)){
				
				 String url="";
				 if(myPlace==null){
					 // A key is picked at random from Wunderkeys for each request; the coordinates
					 // use Double's text form, giving for example 48.85,2.35 in the path.
					 url = "http://api.wunderground.com/api/"
								+ Wunderkeys.key[new Random().nextInt(Wunderkeys.key.length)] + "/conditions/hourly/q/" + lt + "," + ln + ".json";
			        }
			        else{
			  			// The place form puts country before town, for example France/Paris, both
			  			// taken from the underscored fields.
			  			url = "http://api.wunderground.com/api/"
							+ Wunderkeys.key[new Random().nextInt(Wunderkeys.key.length)] + "/conditions/hourly/q/" + country + "/" + town + ".json";
			        }

		            progress.setVisibility(View.VISIBLE);
			        HourTask task=new HourTask(list,adapter,city,data,data_hi,data_lo,progress);
		            task.execute(url);
			        // Assigning delegate after execute still works, because onPostExecute is
			        // posted to the main thread, which is busy running this method and cannot
			        // reach it before this line.
			        task.delegate=this;
			 }
			 else if(h!=null){
				 	// getTemp_c is already a whole number; the hourly temperatures are text and
				 	// are parsed here.
				 	int tmp=h.getCurrentObject().getTemp_c();
				 	int highest=Integer.parseInt(h.getHourlyObject().get(0).getTemperature());
				 	int lowest=Integer.parseInt(h.getHourlyObject().get(0).getTemperature());
				 	// Fahrenheit conversion truncates toward zero: 20 C gives (int)68.0 = 68, and
				 	// -3 C gives (int)26.6 = 26.
				 	if(TEMP_UNIT.equalsIgnoreCase(F)){
						 tmp=(int)(tmp*1.8+32);
						 highest=(int)(highest*1.8+32);
						 lowest=(int)(lowest*1.8+32);
						 temp_si="F";
					 }
				 	city.setText(h.getCurrentObject().gettheCity());
				 	data.setText(Integer.toString(tmp) + degree + temp_si);
				 	
				 	// Hours 1 to 23 complete the scan of all 24. A cached HOUR always has 24
				 	// entries, because only error-free results reach setObj. Since hour 0 seeds
				 	// both bounds, no value can exceed highest and also fall below lowest, so
				 	// else-if misses nothing.
				 	for(int i=1;i<=23;i++){
				 		int dn=Integer.parseInt(h.getHourlyObject().get(i).getTemperature());
				 		if(TEMP_UNIT.equalsIgnoreCase(F)) dn=(int)(dn*1.8+32);
				 		if(dn>highest) highest=dn;
				 		else if(dn<lowest)lowest=dn;
				 	}
				 	// The high and low lines show the degree sign only, without the unit letter.
				 	data_hi.setText("Hi " + Integer.toString(highest) + degree );
				 	data_lo.setText("Lo " + Integer.toString(lowest) + degree );
				 	
				 
				   LazyH adapter2 = new LazyH(getActivity(),h,position); 
				   list.setAdapter(adapter2); 
				}
		  }
		  // Page 1 uses the same hourly data and temperature conversion as page 0, but the
		  // header's second line shows the current condition text.
		  if(position==1){
			  ListView list = vi.findViewById(R.id.list);
			 
			    list.addHeaderView(top);
			    Adsense(list,AdContainer);
			    LazyH adapter=null;
			   HOUR h=getObj();
			 ls.open();
			 List<LtLn> loc=ls.ReadLocation();
			 ls.close();
			 int n=loc.size();
			 double lt=0;
			double  ln=0;
			 if(n!=0){
				 lt=Double.parseDouble(loc.get(n-1).getLatitude());
				 ln=Double.parseDouble(loc.get(n-1).getLongitude());
			 }else{
				 	progress.setVisibility(View.VISIBLE);
			        SMSTask task=new SMSTask(list,adapter,city,data,data_hi,data_lo,progress);
			        task.execute();
			 }
			
			 if(h==null && (n!=0 || myPlace!=null)){
				
				 String url="";
			        if(myPlace==null){
				url = "http://api.wunderground.com/api/"
						+ Wunderkeys.key[new Random().nextInt(Wunderkeys.key.length)] + "/conditions/hourly/q/" + lt + "," + ln + ".json";
			        }
			        else{
			  			url = "http://api.wunderground.com/api/"
							+ Wunderkeys.key[new Random().nextInt(Wunderkeys.key.length)] + "/conditions/hourly/q/" + country + "/" + town + ".json";
			        }
		           
			
			    progress.setVisibility(View.VISIBLE);
		        HourTask task=new HourTask(list,adapter,city,data,data_hi,data_lo,progress);
	            task.execute(url);
		        task.delegate=this;
			 }
			 else if(h!=null){
				int tmp=h.getCurrentObject().getTemp_c();
				int highest=Integer.parseInt(h.getHourlyObject().get(0).getTemperature());
				int lowest=Integer.parseInt(h.getHourlyObject().get(0).getTemperature());
				 if(TEMP_UNIT.equalsIgnoreCase(F)){
					 tmp=(int)(tmp*1.8+32);
					 highest=(int)(highest*1.8+32);
					 lowest=(int)(lowest*1.8+32);
					 temp_si="F";
				 }
				 city.setText(h.getCurrentObject().gettheCity());
				    data.setText(Integer.toString(tmp) + degree + temp_si);
				    
				 	for(int i=1;i<=23;i++){
				 		int dn=Integer.parseInt(h.getHourlyObject().get(i).getTemperature());
				 		if(TEMP_UNIT.equalsIgnoreCase(F)) {dn=(int)(dn*1.8+32);temp_si="F";}
				 		if(dn>highest) highest=dn;
				 		else if(dn<lowest)lowest=dn;
				 	}
				 	// Instead of a high, this line shows the current condition text, and the low
				 	// line is cleared.
				 	data_hi.setText(h.getCurrentObject().getWeather());
				 	data_lo.setText("");
				  adapter=new LazyH(getActivity(),h,position); 
				
				 list.setAdapter(adapter); 
				}
		  }
		  
		  // Wind page: the current speed and the 24-hour range, converted from km/h when another
		  // unit is stored.
		  if(position==2){
			  ListView list = vi.findViewById(R.id.list);
			    list.addHeaderView(top);
			    Adsense(list,AdContainer);
			  LazyH adapter=null;
			  HOUR h=getObj();
			   ls.open();
			   List<LtLn> loc=ls.ReadLocation();
			   ls.close();
			   int n=loc.size();
			   double lt=0;
			   double ln=0;
			   if(n!=0){
			  lt=Double.parseDouble(loc.get(n-1).getLatitude());
			  ln=Double.parseDouble(loc.get(n-1).getLongitude());
			   }else{
				 	progress.setVisibility(View.VISIBLE);
			        SMSTask task=new SMSTask(list,adapter,city,data,data_hi,data_lo,progress);
			        task.execute();
			   }
			
			    if(h==null && (n!=0 || myPlace!=null)){
			    	
			    	 String url="";
				        if(myPlace==null){
						url = "http://api.wunderground.com/api/"
								+ Wunderkeys.key[new Random().nextInt(Wunderkeys.key.length)] + "/conditions/hourly/q/" + lt + "," + ln + ".json";
			        }else{
				  			url = "http://api.wunderground.com/api/"
								+ Wunderkeys.key[new Random().nextInt(Wunderkeys.key.length)] + "/conditions/hourly/q/" + country + "/" + town + ".json";
				        }
			       
				
			        progress.setVisibility(View.VISIBLE);
			        HourTask task=new HourTask(list,adapter,city,data,data_hi,data_lo,progress);
		            task.execute(url);
			        task.delegate=this;
			
				
			    }
			    else if(h!=null){
			    	  // The current speed may be decimal text such as "12.5", truncated like the
			    	  // temperature.
			    	  int tmp=(int)Double.parseDouble(h.getCurrentObject().getWindSpeed());
					    // Hourly speeds must be whole numbers as text; decimal text makes
					    // Integer.parseInt throw, which ends the page fill through the outer
					    // catch.
					    int highest=Integer.parseInt(h.getHourlyObject().get(0).getWindSpeed());
					    int lowest=Integer.parseInt(h.getHourlyObject().get(0).getWindSpeed());
					    // Speeds arrive in km/h, and conversion truncates: 20 km/h gives (int)12.4
					    // = 12 mph or (int)5.6 = 5 m/s. WIND_UNIT can match at most one of the two
					    // names, so at most one branch runs.
					    if(WIND_UNIT.equalsIgnoreCase(MPH)){
							 tmp=(int)(tmp*0.62);
							 highest=(int)(highest*0.62);
							 lowest=(int)(lowest*0.62);
							 wind_si=MPH;
						 }
					    if(WIND_UNIT.equalsIgnoreCase(MPS)){
							 tmp=(int)(tmp*0.28);
							 highest=(int)(highest*0.28);
							 lowest=(int)(lowest*0.28);
							 wind_si=MPS;
						 }
					 	city.setText(h.getCurrentObject().gettheCity());
					 	// The main value is followed by the unit suffix, which stays km/h when
					 	// neither conversion applied.
					 	data.setText(Integer.toString(tmp) + " " +wind_si);
					 	
					 	for(int i=1;i<=23;i++){
					 		int dn=Integer.parseInt(h.getHourlyObject().get(i).getWindSpeed());
					 		if(WIND_UNIT.equalsIgnoreCase(MPH)) dn=(int)(dn*0.62);
					 		if(WIND_UNIT.equalsIgnoreCase(MPS)) dn=(int)(dn*0.28);
					 		if(dn>highest) highest=dn;
					 		else if(dn<lowest)lowest=dn;
					 	}
					 	data_hi.setText("Hi " + Integer.toString(highest) + " " +wind_si);
					 	data_lo.setText("Lo " + Integer.toString(lowest) + " " +wind_si);
    				  adapter=new LazyH(getActivity(),h,position); 
    				
    				 list.setAdapter(adapter); 
				}
			    
		  }
		  
		  // Humidity page: the current reading is shown as the text it arrived in, while the
		  // hourly values are parsed as whole percentages for the range.
		  if(position==3){
			  ListView list = vi.findViewById(R.id.list);
			    list.addHeaderView(top);
			    Adsense(list,AdContainer);
			  LazyH adapter=null;
			  HOUR h=getObj();
			   ls.open();
			   List<LtLn> loc=ls.ReadLocation();
			   ls.close();
			   int n=loc.size();
			   double lt=0;
			   double ln=0;
			   if(n!=0){
			  lt=Double.parseDouble(loc.get(n-1).getLatitude());
			  ln=Double.parseDouble(loc.get(n-1).getLongitude());
			   }else{
				 	progress.setVisibility(View.VISIBLE);
			        SMSTask task=new SMSTask(list,adapter,city,data,data_hi,data_lo,progress);
			        task.execute();
			   }
			
			    if(h==null && (n!=0 || myPlace!=null)){
			    	 String url="";
				        if(myPlace==null){
						url = "http://api.wunderground.com/api/"
								+ Wunderkeys.key[new Random().nextInt(Wunderkeys.key.length)] + "/conditions/hourly/q/" + lt + "," + ln + ".json";
			        }else{
				  			url = "http://api.wunderground.com/api/"
								+ Wunderkeys.key[new Random().nextInt(Wunderkeys.key.length)] + "/conditions/hourly/q/" + country + "/" + town + ".json";
				        }
			       
				
			        progress.setVisibility(View.VISIBLE);
			        HourTask task=new HourTask(list,adapter,city,data,data_hi,data_lo,progress);
		            task.execute(url);
			        task.delegate=this;
			    } else if(h!=null){
			    	  int highest=Integer.parseInt(h.getHourlyObject().get(0).getHumidity());
			    	  int lowest=Integer.parseInt(h.getHourlyObject().get(0).getHumidity());
			    	  city.setText(h.getCurrentObject().gettheCity());
					  data.setText(h.getCurrentObject().getHumidity());
					 	
					 	for(int i=1;i<=23;i++){
					 		int dn=Integer.parseInt(h.getHourlyObject().get(i).getHumidity());
					 		if(dn>highest) highest=dn;
					 		else if(dn<lowest)lowest=dn;
					 	}
					 	data_hi.setText("Hi " + Integer.toString(highest) + "%" );
					 	data_lo.setText("Lo " + Integer.toString(lowest) + "%" );
				    LazyH	adapter2=new LazyH(getActivity(),h,position); 
				  
				    list.setAdapter(adapter2); 
				
			    }
		    
		    
		  }
		  // Cloud page: no current cloud value is read, so the main value is the first forecast
		  // hour's sky cover.
		  if(position==4){
			  ListView list = vi.findViewById(R.id.list);
			    list.addHeaderView(top);
			    Adsense(list,AdContainer);
			  LazyH adapter=null;
			  HOUR h=getObj();
			   ls.open();
			   List<LtLn> loc=ls.ReadLocation();
			   ls.close();
			   int n=loc.size();
			   double lt=0;
			   double ln=0;
			   if(n!=0){
			  lt=Double.parseDouble(loc.get(n-1).getLatitude());
			  ln=Double.parseDouble(loc.get(n-1).getLongitude());
			   }else{
				 	progress.setVisibility(View.VISIBLE);
			        SMSTask task=new SMSTask(list,adapter,city,data,data_hi,data_lo,progress);
			        task.execute();
			   }
			
			    if(h==null && (n!=0 || myPlace!=null)){
			    	 String url="";
				        if(myPlace==null){
				url = "http://api.wunderground.com/api/"
						+ Wunderkeys.key[new Random().nextInt(Wunderkeys.key.length)] + "/conditions/hourly/q/" + lt + "," + ln + ".json";
				        }else{
					  			url = "http://api.wunderground.com/api/"
									+ Wunderkeys.key[new Random().nextInt(Wunderkeys.key.length)] + "/conditions/hourly/q/" + country + "/" + town + ".json";
					        }
				
			        progress.setVisibility(View.VISIBLE);
			        HourTask task=new HourTask(list,adapter,city,data,data_hi,data_lo,progress);
		            task.execute(url);
			        task.delegate=this;
			    }
			    else if(h!=null){
			    	  int highest=Integer.parseInt(h.getHourlyObject().get(0).getCloud());
				 	  int lowest=Integer.parseInt(h.getHourlyObject().get(0).getCloud());
					    city.setText(h.getCurrentObject().gettheCity());
					 	// lowest still holds hour 0 here, because the scan that changes it has not
					 	// run yet.
					 	data.setText(lowest + "%");
					 	
					 	for(int i=1;i<=23;i++){
					 		int dn=Integer.parseInt(h.getHourlyObject().get(i).getCloud());
					 		if(dn>highest)  highest=dn;
					 		else if(dn<lowest)lowest=dn;
					 	}
					 	data_hi.setText("Hi " + Integer.toString(highest) + "%" );
					 	data_lo.setText("Lo " + Integer.toString(lowest) + "%" );
					 	 LazyH  adapter2=new LazyH(getActivity(),h,position); 
					   list.setAdapter(adapter2); 
					
				}
		    
		  }
		 
		  // Dew point page, with the same Fahrenheit conversion and truncation as the temperature
		  // page.
		  if(position==5){
			  ListView list = vi.findViewById(R.id.list);
			    list.addHeaderView(top);
			    Adsense(list,AdContainer);
			  LazyH adapter=null;
			  HOUR h=getObj();
			   ls.open();
			   List<LtLn> loc=ls.ReadLocation();
			   ls.close();
			   int n=loc.size();
			   double lt=0;
			   double ln=0;
			   if(n!=0){
			  lt=Double.parseDouble(loc.get(n-1).getLatitude());
			  ln=Double.parseDouble(loc.get(n-1).getLongitude());
			   }else{
				 	progress.setVisibility(View.VISIBLE);
			        SMSTask task=new SMSTask(list,adapter,city,data,data_hi,data_lo,progress);
			        task.execute();
			   }
			
			    if(h==null && (n!=0 || myPlace!=null)){
			    	 String url="";
				        if(myPlace==null){
				url = "http://api.wunderground.com/api/"
						+ Wunderkeys.key[new Random().nextInt(Wunderkeys.key.length)] + "/conditions/hourly/q/" + lt + "," + ln + ".json";
				        }else{
					  			url = "http://api.wunderground.com/api/"
									+ Wunderkeys.key[new Random().nextInt(Wunderkeys.key.length)] + "/conditions/hourly/q/" + country + "/" + town + ".json";
					        }
				
			        progress.setVisibility(View.VISIBLE);
			        HourTask task=new HourTask(list,adapter,city,data,data_hi,data_lo,progress);
		            task.execute(url);
			        task.delegate=this;
			    }
			    else if(h!=null){
			    	 // getDewpoint gives the dew point in whole Celsius and is converted the same way
			    	 // as temperature.
			    	 int tmp=h.getCurrentObject().getDewpoint();
					 	int highest=Integer.parseInt(h.getHourlyObject().get(0).getDewpoint());
					 	int lowest=Integer.parseInt(h.getHourlyObject().get(0).getDewpoint());
					 if(TEMP_UNIT.equalsIgnoreCase(F)){
							 tmp=(int)(tmp*1.8+32);
							 highest=(int)(highest*1.8+32);
							 lowest=(int)(lowest*1.8+32);
							 temp_si="F";
						 }
				 	city.setText(h.getCurrentObject().gettheCity());
				 	data.setText(Integer.toString(tmp) + degree + temp_si);
				 	
				 	for(int i=1;i<=23;i++){
				 		int dn=Integer.parseInt(h.getHourlyObject().get(i).getDewpoint());
				 		if(TEMP_UNIT.equalsIgnoreCase(F)){dn=(int)(dn*1.8+32);}
				 		if(dn>highest) highest=dn;
				 		else if(dn<lowest)lowest=dn;
				 	}
				 	data_hi.setText("Hi " + Integer.toString(highest) + degree );
				 	data_lo.setText("Lo " + Integer.toString(lowest) + degree );
				 	LazyH  adapter2=new LazyH(getActivity(),h,position); 
					   list.setAdapter(adapter2); 
				}
		    
		  }
		  if(position==6){//10day
			  // Replaces the view inflated above with the ten-day layout. This page gets no header
			  // or ad row, and an empty location store starts no SMSTask, so without a place
			  // nothing is fetched.
			  vi = inflater.inflate(R.layout.main_f10d, null);
			  progress=vi.findViewById(R.id.progressBar);
			    ListView list = vi.findViewById(R.id.list);

			    LazyD adapter=null;
			  // Read from this instance's cache, which processDay fills after a successful
			  // DayTask.
			  DAY h=getDAYObj();
			   ls.open();
			   List<LtLn> loc=ls.ReadLocation();
			   ls.close();
			   int n=loc.size();
			   double lt=0;
			   double ln=0;
			   if(n!=0){
			  lt=Double.parseDouble(loc.get(n-1).getLatitude());
			  ln=Double.parseDouble(loc.get(n-1).getLongitude());
			   }
			
			    if(h==null && (n!=0 || myPlace!=null)){
			    	 String url="";
				        if(myPlace==null){
				url = "http://api.wunderground.com/api/"
						+ Wunderkeys.key[new Random().nextInt(Wunderkeys.key.length)] + "/conditions/forecast10day/q/" + lt + "," + ln + ".json";
				        }else{
					  			url = "http://api.wunderground.com/api/"
									+ Wunderkeys.key[new Random().nextInt(Wunderkeys.key.length)] + "/conditions/forecast10day/q/" + country + "/" + town + ".json";
					        }
				
			        progress.setVisibility(View.VISIBLE);
			        // DayTask gets only the list and the bar, because this page has no header to
			        // fill.
			        DayTask task=new DayTask(list,adapter,progress);
		            task.execute(url);
			        task.delegate=this;
			    }
			    else if(h!=null){
			    	
					    adapter=new LazyD(getActivity(),h); 
					    list.setAdapter(adapter); 
					    
					   
				}
		    
		  }
		   }catch(NullPointerException | IndexOutOfBoundsException | NumberFormatException e){}
		   // Returned in every case, including after a caught exception, so the pager always gets
		   // a view.
		   return vi;
	}
	
	

	 /**
	  * Main-thread callback from HourTask after a successful parse. The result is cached before
	  * the header is touched, so a failure while filling the header still leaves it reusable. The
	  * header rules match onCreateView, and the task sets the list adapter after this returns.
	  */
	 @Override
	 public void processFinish(HOUR output,TextView c,TextView d,TextView d_hi,TextView d_lo){
	 
		 setObj(output);
		 try{
		 if(position==0){
		 // Position 0 mirrors the cached path in onCreateView, writing into the header views the
		 // task was given.
		 int tmp=output.getCurrentObject().getTemp_c();
		 int highest=Integer.parseInt(output.getHourlyObject().get(0).getTemperature());
		 int lowest=Integer.parseInt(output.getHourlyObject().get(0).getTemperature());
		 if(TEMP_UNIT.equalsIgnoreCase(F)){
			 tmp=(int)(tmp*1.8+32);
			 highest=(int)(highest*1.8+32);
			 lowest=(int)(lowest*1.8+32);
			 temp_si="F";
		 }
		 c.setText(output.getCurrentObject().gettheCity());
		 d.setText(Integer.toString(tmp) + degree + temp_si);
		
		 	for(int i=1;i<=23;i++){
		 		int dn=Integer.parseInt(output.getHourlyObject().get(i).getTemperature());
		 		if(TEMP_UNIT.equalsIgnoreCase(F)){dn=(int)(dn*1.8+32);temp_si="F";}
		 		if(dn>highest) highest=dn;
		 		else if(dn<lowest)lowest=dn;
		 	}
		 	d_hi.setText("Hi " + Integer.toString(highest) + degree );
		 	d_lo.setText("Lo " + Integer.toString(lowest) + degree );
		 	
		 }
		 if(position==1){
			 int tmp=output.getCurrentObject().getTemp_c();
			 int highest=Integer.parseInt(output.getHourlyObject().get(0).getTemperature());
			 int lowest=Integer.parseInt(output.getHourlyObject().get(0).getTemperature());
			 if(TEMP_UNIT.equalsIgnoreCase(F)){
				 tmp=(int)(tmp*1.8+32);
				 highest=(int)(highest*1.8+32);
				 lowest=(int)(lowest*1.8+32);
				 temp_si="F";
			 }
			
				 c.setText(output.getCurrentObject().gettheCity());
				 d.setText(Integer.toString(tmp) + degree + temp_si);
				 	for(int i=1;i<=23;i++){
				 		int dn=Integer.parseInt(output.getHourlyObject().get(i).getTemperature());
				 		if(TEMP_UNIT.equalsIgnoreCase(F)){dn=(int)(dn*1.8+32);temp_si="F";}
				 		if(dn>highest) highest=dn;
				 		else if(dn<lowest)lowest=dn;
				 	}
				 	// As in onCreateView, page 1 shows condition text instead of a high and clears
				 	// the low line.
				 	d_hi.setText(output.getCurrentObject().getWeather());
				 	d_lo.setText("");
				 	
			
		 }
		 if(position==2){
			   int tmp=(int)Double.parseDouble(output.getCurrentObject().getWindSpeed());
			   int highest=Integer.parseInt(output.getHourlyObject().get(0).getWindSpeed());
			   int lowest=Integer.parseInt(output.getHourlyObject().get(0).getWindSpeed());
			   // Same km/h conversions as onCreateView: 20 km/h becomes 12 mph or 5 m/s.
			   if(WIND_UNIT.equalsIgnoreCase(MPH)){
					 tmp=(int)(tmp*0.62);
					 highest=(int)(highest*0.62);
					 lowest=(int)(lowest*0.62);
					 wind_si=MPH;
				 }
			    if(WIND_UNIT.equalsIgnoreCase(MPS)){
					 tmp=(int)(tmp*0.28);
					 highest=(int)(highest*0.28);
					 lowest=(int)(lowest*0.28);
					 wind_si=MPS;
				 }
				
				 c.setText(output.getCurrentObject().gettheCity());
				 d.setText(Integer.toString(tmp) + " " +wind_si);
				 	
				 	for(int i=1;i<=23;i++){
				 		int dn=Integer.parseInt(output.getHourlyObject().get(i).getWindSpeed());
				 		if(WIND_UNIT.equalsIgnoreCase(MPH)) dn=(int)(dn*0.62);
				 		if(WIND_UNIT.equalsIgnoreCase(MPS)) {dn=(int)(dn*0.28); wind_si=MPS;}
				 		if(dn>highest) highest=dn;
				 		else if(dn<lowest)lowest=dn;
				 	}
				 	d_hi.setText("Hi " + Integer.toString(highest) + " " +wind_si);
				 	d_lo.setText("Lo " + Integer.toString(lowest) + " " +wind_si);
			    
		 }
		 if(position==3){
			    int highest=Integer.parseInt(output.getHourlyObject().get(0).getHumidity());
			    int lowest=Integer.parseInt(output.getHourlyObject().get(0).getHumidity());
			    c.setText(output.getCurrentObject().gettheCity());
			    d.setText(output.getCurrentObject().getHumidity());
				 	
				 	for(int i=1;i<=23;i++){
				 		int dn=Integer.parseInt(output.getHourlyObject().get(i).getHumidity());
				 		if(dn>highest) highest=dn;
				 		else if(dn<lowest)lowest=dn;
				 	}
				 	d_hi.setText("Hi " + Integer.toString(highest) + "%" );
				 	d_lo.setText("Lo " + Integer.toString(lowest) + "%" );
				     
		    
		 }
		 if(position==4){
			 int highest=Integer.parseInt(output.getHourlyObject().get(0).getCloud());
			 int lowest=Integer.parseInt(output.getHourlyObject().get(0).getCloud());
			 c.setText(output.getCurrentObject().gettheCity());
			 // No current cloud figure is read, so hour 0's sky cover becomes the main value
			 // before the scan changes lowest.
			 d.setText(lowest + "%");
				 	
				 	for(int i=1;i<=23;i++){
				 		int dn=Integer.parseInt(output.getHourlyObject().get(i).getCloud());
				 		if(dn>highest) highest=dn;
				 		else if(dn<lowest)lowest=dn;
				 	}
				 	d_hi.setText("Hi " + Integer.toString(highest) + "%" );
				 	d_lo.setText("Lo " + Integer.toString(lowest) + "%" );
				 	 
		    
		 }
		 if(position==5){
		 	// Dew point is converted to Fahrenheit exactly like temperature.
		 	int tmp=output.getCurrentObject().getDewpoint();
		 	int highest=Integer.parseInt(output.getHourlyObject().get(0).getDewpoint());
		 	int lowest=Integer.parseInt(output.getHourlyObject().get(0).getDewpoint());
		 	 if(TEMP_UNIT.equalsIgnoreCase(F)){
				 tmp=(int)(tmp*1.8+32);
				 highest=(int)(highest*1.8+32);
				 lowest=(int)(lowest*1.8+32);
				 temp_si="F";
			 }
		 	c.setText(output.getCurrentObject().gettheCity());
		 	d.setText(Integer.toString(tmp) + degree + temp_si);
		 	
		 	for(int i=1;i<=23;i++){
		 		int dn=Integer.parseInt(output.getHourlyObject().get(i).getDewpoint());
		 		if(TEMP_UNIT.equalsIgnoreCase(F)){dn=(int)(dn*1.8+32);temp_si="F";}
		 		if(dn>highest) highest=dn;
		 		else if(dn<lowest)lowest=dn;
		 	}
		 	d_hi.setText("Hi " + Integer.toString(highest) + degree );
		 	d_lo.setText("Lo " + Integer.toString(lowest) + degree );
		 	 
		    
		 }
		 }catch(NullPointerException | IndexOutOfBoundsException | NumberFormatException e){}
		   
	 }
	 
	 /**
	  * Accessors for this instance's cached hourly result. setObj is reached only through
	  * processFinish, so the cache never holds an errored result.
	  */
	 public HOUR getObj(){
			 return cachedHour;
		 }
		 public void setObj(HOUR h){
			 cachedHour=h;
		 }
		/**
		 * Returns the newest stored temperature unit, or Celsius when the table is empty. A null
		 * or index error is printed and leaves the empty string, which matches neither name, so
		 * temperatures stay in Celsius.
		 */
		private String getTemperature(){
			               
			                        String unt="";
			                                 try{
			                                         tsource.open();
			     		                            List<Temp> setup=tsource.readAll();
			     		                            tsource.close();
			     		                            int len=setup.size();
			     		                            if(len==0) unt=C;
			     		                            else unt=setup.get(len-1).getTemperature();
			                                 }catch(NullPointerException e){
			                                	 e.printStackTrace();
			                                 }
			                                 catch(ArrayIndexOutOfBoundsException e){e.printStackTrace();}
			 
			                        return unt;
			        }

		/**
		 * Same pattern for wind: "KPH" when nothing is stored, and the empty string on error.
		 * Neither matches mph or m/s, so speeds stay in km/h.
		 */
		private String getWind(){
		                
		                        String unt="";
		                                 try{
		                                	 wsource.open();
		     		                                List<MPH> setup=wsource.readAll();
		     		                                wsource.close();
		     		                                int len=setup.size();
		     		                                if(len==0) unt="KPH";
		     		                                else unt=setup.get(len-1).getMPH();
		                                 }catch(NullPointerException e){
		                                	 e.printStackTrace();
		                                 }
		                                 catch(ArrayIndexOutOfBoundsException e){e.printStackTrace();}
		 
		                        return unt;
		        }

	 /**
	  * Fetches and parses one hourly response on a background thread, then on the main thread
	  * passes it to delegate and sets a new LazyH on the list. AsyncTask allows one execute per
	  * instance, so every fetch builds a new task with an empty hourly list.
	  */
	 public class HourTask extends AsyncTask<String, Integer, HOUR> {
		 	        /**
		 	         * Must be set before onPostExecute runs; if it is null, the resulting
		 	         * NullPointerException is caught there and printed.
		 	         */
		 	        public HourResponse delegate =null;
		 	        ListView list;
		 	        LazyH adaptor;
		 	       TextView c,d,d_hi,d_lo;
		 	       ProgressBar progress;
	            public HourTask(ListView l,LazyH a,TextView city,TextView data,TextView data_hi,TextView data_lo,ProgressBar bar){
	               list=l;
	               adaptor=a;
	               c=city;
	               d=data;
	               d_hi=data_hi;
	               d_lo=data_lo;
	               progress=bar;
	            }
		        /**
		         * 0 on success and 1 when any JSON or runtime error stopped parsing; carried in
		         * the HOUR so onPostExecute can skip drawing.
		         */
		        int ERROR=0;
		        CurrentHWeatherParser current;
		        ArrayList<HourlyWeatherParser> hourly=new ArrayList<HourlyWeatherParser>(); 
		       
		 
		        @Override
		        protected HOUR doInBackground(String... params) {
		 
		            String link = params[0];
		 
		            try {
		            	
		                JSONObject Jobj = JSONParser.readJsonFromUrl(link);
		                
		                //*************Current condition******************************//
		          	   JSONObject current_observation=Jobj.getJSONObject("current_observation");
		          	   JSONObject display_location=current_observation.getJSONObject("display_location");
		             
		          	    String ct=display_location.getString("city");
		          	    String town=display_location.getString("full");
		          	    String country=display_location.getString("country");
		          	    String temp=current_observation.getString("temp_c");
		          	    // The temperature arrives as text, and the cast truncates a decimal:
		          	    // "21.7" becomes 21.
		          	    int temp_c=(int)Double.parseDouble(temp);
		          	    String weather=current_observation.getString("weather");
		          	    String conditionURL=current_observation.getString("icon_url");
		          	    String humidity=current_observation.getString("relative_humidity");
		          	    String spd=current_observation.getString("wind_kph");
		          	    String windDir=current_observation.getString("wind_dir");
		          	    String pressure=current_observation.getString("pressure_mb");
		          	    String visibility=current_observation.getString("visibility_km");
		          	    String radiation=current_observation.getString("solarradiation");
		          	    String uv=current_observation.getString("UV");
		          	    String dec=current_observation.getString("dewpoint_c");
		          	    int dewpoint_c=(int)Double.parseDouble(dec);
		          	   
		          	   // Built only after every current field has parsed, so an earlier failure
		          	   // leaves current null.
		          	   current=new CurrentHWeatherParser(town, country, temp_c, weather, conditionURL, humidity, spd, windDir, pressure, visibility, radiation, uv,ct,dewpoint_c);
		          	  
		          	  JSONArray array=Jobj.getJSONArray("hourly_forecast");
		          	   // Exactly 24 entries are read. A shorter array makes getJSONObject throw
		          	   // JSONException, which marks the whole result as an error even though
		          	   // current was already built.
		          	   int arraySIZE=24;
		          	   ArrayList<JSONObject> hourly_forecast=new ArrayList<JSONObject>(); 
		          	    for(int i=0;i<arraySIZE;i++){
		                       JSONObject hour=array.getJSONObject(i);
		                             hourly_forecast.add(hour);
		                    }
		               
		               for(int j=0;j<arraySIZE;j++) {
		          			   
		          			   // The casts expect objects. A missing key throws JSONException, and
		          			   // another JSON type throws ClassCastException, a RuntimeException;
		          			   // either way ERROR becomes 1.
		          			   JSONObject cond=(JSONObject)hourly_forecast.get(j).get("FCTTIME");
		          			   JSONObject temperature=(JSONObject)hourly_forecast.get(j).get("temp");
		          			   JSONObject dewpoint=(JSONObject)hourly_forecast.get(j).get("dewpoint");
		          			   JSONObject windSpeed=(JSONObject)hourly_forecast.get(j).get("wspd");
		          			   JSONObject windDirect=(JSONObject)hourly_forecast.get(j).get("wdir");
		          			   JSONObject feelslike=(JSONObject)hourly_forecast.get(j).get("feelslike");
		          			   JSONObject snow=(JSONObject)hourly_forecast.get(j).get("snow");
		          			   JSONObject currentStatus=hourly_forecast.get(j);
		         
		      			   //*******************Hourly Forecast**************************//
			          	   String ft=cond.getString("civil");
			          	   String day=cond.getString("weekday_name");
			          	   String Tc=temperature.getString("metric");
			          	   String Dc=dewpoint.getString("metric");
			          	   String status=currentStatus.getString("condition");
			          	   String wx=currentStatus.getString("icon_url");
			          	   String wind=windSpeed.getString("metric");
			          	   String dir=windDirect.getString("dir");
			          	   String hum=currentStatus.getString("humidity");
			          	   String cloud=currentStatus.getString("sky");
			          	   String sn=snow.getString("metric");
			     		   
			          	    // Entries are added in response order, so index 0 is the first
			          	    // forecast hour that the header scans start from.
			          	    hourly.add(new HourlyWeatherParser(ft, day, Tc, Dc, status, wx, wind, dir, hum,cloud,sn));
		          			   
		          		   }
		         
		            	ERROR=0;
		            }catch( JSONException | RuntimeException e){
		               
		              // current may still be null here, and hourly may hold only the entries
		              // parsed before the failure.
		                ERROR=1;
		            }
		            
		            // Returned even on failure, and callers check getError before using its
		            // contents.
		            return new HOUR(current,hourly,ERROR);
		        }
		 
		 
		        @Override
		        protected void onPostExecute(HOUR h) {
		            super.onPostExecute(h);
		            // The bar is hidden first, whatever the outcome, so a failed fetch does not
		            // leave it showing.
		            progress.setVisibility(View.GONE);
		            try{
		            // A failed parse draws nothing more, and the header keeps its previous text.
		            if(h.getError()==0){
		            
		             // processFinish runs before the adapter is set, so cachedHour is filled by
		             // the time the list draws.
		             delegate.processFinish(h,c,d,d_hi,d_lo);
		           
		                   // LazyH takes the fragment's position to pick which hourly field each
		                   // row shows.
		                   adaptor=new LazyH(getActivity(),h,position);
		                   list.setAdapter(adaptor);
		                   
		               }
		            }catch(NullPointerException e){e.printStackTrace();}
		                    catch(IndexOutOfBoundsException e){ e.printStackTrace();}
		        }
		    }
	 
	 /**
	  * Ten-day version of HourTask: it parses current conditions and the text forecast, pairs each
	  * text entry with its date, and on success hands the DAY to processDay and sets a LazyD on
	  * the list.
	  */
	 public class DayTask extends AsyncTask<String, Integer, DAY> {
	 	        public DayResponse delegate =null;
	 	        ListView list;
	 	        LazyD adapter;
	 	       ProgressBar progress;
            public DayTask(ListView l,LazyD a,ProgressBar bar){
               list=l;
               adapter=a;
               progress=bar;
            }
	        int ERROR=0;
	        CurrentDiWeatherParser current;
	        ArrayList<Forecast10DayParser> daily=new ArrayList<Forecast10DayParser>();
	       
	 
	        @Override
	        protected DAY doInBackground(String... params) {
	 
	            String link = params[0];
	 
	            try {
	            	
	                JSONObject Jobj = JSONParser.readJsonFromUrl(link);
	                
	                //*************Current condition******************************//
	          	   JSONObject current_observation=Jobj.getJSONObject("current_observation");
	          	   JSONObject display_location=current_observation.getJSONObject("display_location");
	             
	          	    String ct=display_location.getString("city");
	          	    String town=display_location.getString("full");
	          	    String country=display_location.getString("country");
	          	    String temp=current_observation.getString("temp_c");
	          	    int temp_c=(int)Double.parseDouble(temp);
	          	    String weather=current_observation.getString("weather");
	          	    String conditionURL=current_observation.getString("icon_url");
	          	    String humidity=current_observation.getString("relative_humidity");
	          	    String spd=current_observation.getString("wind_kph");
	          	    String windDir=current_observation.getString("wind_dir");
	          	    String pressure=current_observation.getString("pressure_mb");
	          	    String visibility=current_observation.getString("visibility_km");
	          	    String radiation=current_observation.getString("solarradiation");
	          	    String uv=current_observation.getString("UV");
	          	    String dec=current_observation.getString("dewpoint_c");
	          	    int dewpoint_c=(int)Double.parseDouble(dec);
	          	    current=new CurrentDiWeatherParser(town, country, temp_c, weather, conditionURL, humidity, spd, windDir, pressure, visibility, radiation, uv,ct,dewpoint_c);
	          	    
	          	    JSONObject forecast=Jobj.getJSONObject("forecast");
	          	    JSONObject simpleforecast=forecast.getJSONObject("simpleforecast");
	          	    JSONObject txt_forecast=forecast.getJSONObject("txt_forecast");
	          	    // The text forecast lists day and night halves separately, while
	          	    // simpleforecast has one dated entry per day.
	          	    JSONArray forecastday=txt_forecast.getJSONArray("forecastday");
	          	   
	       	     int arraySIZE=forecastday.length();
	               
	                   ArrayList<JSONObject> obj=new ArrayList<JSONObject>();
	                  
	               	    for(int i=0;i<=arraySIZE-1;i++){
	                        JSONObject j =forecastday.getJSONObject(i);
	                          obj.add(j);
	                  }
	               	    JSONArray forecastDate=simpleforecast.getJSONArray("forecastday");
	               	    int dateLength=forecastDate.length();
	               	    ArrayList<JSONObject> JobjDate=new ArrayList<JSONObject>();
	               	    for(int i=0;i<=dateLength-1;i++){
	                        JSONObject j =forecastDate.getJSONObject(i);
	                        JobjDate.add(j);
	                  }
	               	    // two text forecast entries (day and night) share one date entry
	               	    int d1=0;
	               	   int objLength=obj.size();
	               	    // Text entry c maps to date entry c/2 for c up to 19, so c=5 gives d1=2.
	               	    // Past 19, d1 keeps its last value of 9. A date list shorter than d1+1
	               	    // throws IndexOutOfBoundsException, which the catch turns into an error.
	               	    for(int c=0;c<=objLength-1;c++){
	               	    	if(c==0 || c==1) d1=0;
	               	    	if(c==2 || c==3) d1=1;
	               	    	if(c==4 || c==5) d1=2;
	               	    	if(c==6 || c==7) d1=3;
	               	    	if(c==8 || c==9) d1=4;
	               	    	if(c==10 || c==11) d1=5;
	               	    	if(c==12 || c==13) d1=6;
	               	    	if(c==14 || c==15) d1=7;
	               	    	if(c==16 || c==17) d1=8;
	               	    	if(c==18 || c==19) d1=9;
	               	    	JSONObject date=JobjDate.get(d1).getJSONObject("date");
	               	    	       String title=obj.get(c).getString("title");
	               	    	       int day=date.getInt("day");
	               	    	     int month=date.getInt("month");
	               	    	     int year=date.getInt("year");
	                    	    String wx=obj.get(c).getString("icon");
	                    	    String icon=obj.get(c).getString("icon_url");
	                    	  String desc="";
	                    	  // Metric text for Celsius and imperial text for Fahrenheit; any
	                    	  // other stored unit leaves desc empty.
	                    	  if(TEMP_UNIT.equalsIgnoreCase(C))
	                    	    desc=obj.get(c).getString("fcttext_metric");
	                    	  else if(TEMP_UNIT.equalsIgnoreCase(F)) {
	                    		  desc=obj.get(c).getString("fcttext");
	                    	  }
	                    	    Forecast10DayParser par=new Forecast10DayParser(title, day, month, year, icon, desc);

	                    	    daily.add(par);
	               	    }
	         
	            	ERROR=0;
	            }catch( JSONException | RuntimeException e){
	               
	                ERROR=1;
	            }
	            
	            // The result is built even on failure; onPostExecute draws only when getError is
	            // 0.
	            return new DAY(current,daily,ERROR);
	        }
	 
	 
	        @Override
	        protected void onPostExecute(DAY h) {
	            super.onPostExecute(h);
	            progress.setVisibility(View.GONE);
	           
	            // Unlike HourTask there is no catch here, so delegate must be set before this
	            // runs. A fragment that has left its activity by now shows nothing.
	            if(h.getError()==0 && getActivity()!=null){
	            
	             // processDay only caches the result, so the list adapter is set here.
	             delegate.processDay(h);
	           
	                   adapter=new LazyD(getActivity(),h);
	                   list.setAdapter(adapter);
	                  
	                }
	        }
	    }
	 /**
	  * Handles the case where no location is stored yet. The background step counts stored rows,
	  * and onPostExecute reads the store again; if a row exists by then, it starts an HourTask
	  * with those coordinates and the same views. The place name is not used on this path.
	  */
	 public class SMSTask extends AsyncTask<String, Integer, Integer> {
			            ListView list;
			 	        LazyH adaptor;
			 	       TextView c,d,d_hi,d_lo;
			 	      ProgressBar progress;
		public SMSTask(ListView l,LazyH a,TextView city,TextView data,TextView data_hi,TextView data_lo,ProgressBar bar){
	               list=l;
	               adaptor=a;
	               c=city;
	               d=data;
	               d_hi=data_hi;
	               d_lo=data_lo;
	               progress=bar;
	            }
		        /**
		         * 0 when the store is empty, and 1 otherwise or on any error; onPostExecute
		         * re-reads the store rather than relying on this value.
		         */
		        int progress_status;
		       
		       
		 
		        @Override
		        protected Integer doInBackground(String... params) {
		      
		        	// Its own instance, so the fragment's ls field is not swapped from this thread.
		        	LtLnDataSource ls=new LtLnDataSource(getActivity());
		            ls.open();
		            try {
		            	
		            	 List<LtLn> loc=ls.ReadLocation();
		            	 int n=loc.size();
		            	 if(n==0)	{
		            	 progress_status=0;
		            	         
		            	 }
		            	 else	progress_status=1;
		            }catch(NullPointerException e){
		            	  
		            
		           progress_status=1;
		               
		            }
		           
		            catch(Exception e){
		                
		             
		            progress_status=1;
		                
		            }
		            finally{
		            	
		            	 // Closed in finally, so the store is released on every path, including
		            	 // the caught exceptions.
		            	 ls.close();
		            }
		               
		           
		        
		            	return  progress_status;
		        }
		 
		        @Override
		        protected void onProgressUpdate(Integer... values) {
		            super.onProgressUpdate(values);
		            
		           
		        }
		 
		        @Override
		        protected void onPostExecute(Integer h) {
		            super.onPostExecute(h);
		            try{
		            	// This read happens on the main thread after the background step, so a row
		            	// that gotLocation wrote in the meantime is picked up.
		            	LtLnDataSource ls=new LtLnDataSource(getActivity());
		            	 ls.open();
		            	  List<LtLn> loc=ls.ReadLocation();
		            	  ls.close();
		            	 int n=loc.size();
		            
		            // When there is still no row, the bar is hidden and nothing is fetched.
		            if(n==0){progress.setVisibility(View.GONE);}
		          else{	
		           
		        	 // Coordinates are stored as text, and the newest row is the last one
		        	 // returned.
		        	 double lt=Double.parseDouble(loc.get(n-1).getLatitude());
		  		    double  ln=Double.parseDouble(loc.get(n-1).getLongitude());
		  		  String url = "http://api.wunderground.com/api/"
							+ Wunderkeys.key[new Random().nextInt(Wunderkeys.key.length)] + "/conditions/hourly/q/" + lt + "," + ln + ".json";
		  		 // The new task takes over the same bar and header views, and its delegate is the
		  		 // enclosing fragment, so results reach processFinish just as they do from
		  		 // onCreateView.
		  		 HourTask task=new HourTask(list,adaptor,c,d,d_hi,d_lo,progress);
		            task.execute(url);
			        task.delegate=MainFragment.this;
		            }
		            }catch(NullPointerException e){e.printStackTrace();}
		                    catch(IndexOutOfBoundsException e){ e.printStackTrace();}
		        }
		    }
	 
	
		 /**
		  * Called from DayTask on success; it only caches the result for later views of the
		  * ten-day page.
		  */
		 @Override
		 public void processDay(DAY p){
			
			 setDAYObj(p);
		 }
		 public DAY getDAYObj(){
			 return cachedDay;
		 }
		 public void setDAYObj(DAY h){
			 cachedDay=h;
		 }
		 /**
		  * Builds a smart banner and requests an ad. Only when one loads is it attached inside the
		  * ad wrapper as an extra list header. A failed load is only logged, and a null or
		  * illegal-state error during setup is printed and skipped.
		  */
		 public void Adsense(ListView list,final RelativeLayout mainlay){
				String AD_UNIT_ID="ca-app-pub-0000000000000000/0000000000";
				// Standard Adsense
				final RelativeLayout container=mainlay.findViewById(R.id.adViewContainer);
				try{
				final AdView adview=new AdView(getActivity());
				adview.setAdSize(AdSize.SMART_BANNER);
				adview.setAdUnitId(AD_UNIT_ID);
				AdRequest adRequest =new AdRequest.Builder().build();
				adview.setAdListener(new AdListener() {
					@Override
			        public void onAdLoaded() {
			            Log.d("Adsense : ","Ad loaded");
			            // Detaching before re-adding matters if the load event fires more than
			            // once, because addView throws IllegalStateException for a view that
			            // already has a parent, and the list would otherwise get the wrapper as a
			            // header twice.
			            if(mainlay!=null){
			            container.removeView(adview);
			            mainlay.removeView(container);
			            list.removeHeaderView(mainlay);
			            }
			            
			            container.addView(adview);
			            list.addHeaderView(mainlay);
			        }

			        @Override
			        public void onAdFailedToLoad(int errorCode) {
			            Log.d("Adsense : ","Adfailed"+", Load AudienceNetwork");
			        }

			        @Override
			        public void onAdOpened() {
			            Log.d("Adsense", "Ad opened");
			        }

			        @Override
			        public void onAdClosed() {
			            Log.d("Adsense", "Ad closed");
			        }

			        @Override
			        public void onAdLeftApplication() {
			            Log.d("Adsense : ", "Left application");
			        }
					
				});
				
				// loadAd is asynchronous, so this method returns before any listener call and the
				// ad header appears later.
				adview.loadAd(adRequest);
				
				}catch(NullPointerException e){e.printStackTrace();}
				catch(IllegalStateException e){e.printStackTrace();}
				
			}
		 /**
		  * Returns true only when every listed permission is already granted. Otherwise it
		  * requests the missing ones with code 100 and returns false, so onCreate skips the
		  * location lookup.
		  */
		 private boolean checkPermissions() {
			    int result;
			    List<String> listPermissionsNeeded = new ArrayList<>();
			    for (String p:permissions) {
			        result = ContextCompat.checkSelfPermission(getActivity(), p);
			        if (result != PackageManager.PERMISSION_GRANTED) {
			            listPermissionsNeeded.add(p);
			        }
			    }
			    if (!listPermissionsNeeded.isEmpty()) {
			        ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),100);
			        return false;
			    }
			    return true;
			}

			@Override
			public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
			    if(requestCode==100){
			        // Only the first entry of grantResults is checked; when it is granted, the
			        // same lookup as in onCreate starts.
			        if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
			        	myLocation = new MyLocation();
				        myLocation.getLocation(getActivity(), locationResult);
			        }

			    }
			}
			/**
			 * Receives the fix from MyLocation and keeps one current row: with an empty store the
			 * fix is added, and otherwise the newest row is deleted by id and the fix is added in
			 * its place, so readers that take the last row see it. A null location or a store
			 * error closes the store through the catch.
			 */
			MyLocation.LocationResult locationResult=new MyLocation.LocationResult(){
			    @Override
			    public void gotLocation(final Location location){
			        //Got the location!
			    	try{
			        double ln=location.getLongitude();
			        double lt=location.getLatitude();
			       ls.open();
			        List<LtLn> loc=ls.ReadLocation();
			        int n=loc.size();
			        if(n==0){
			        	// A fix at exactly 0 latitude or longitude is dropped. Without braces this
			        	// if guards only AddLocation; the close below runs either way.
			        	if(lt!=0 && ln!=0)
			        ls.AddLocation(Double.toString(lt),Double.toString(ln));
			        ls.close();
			        
			        }else{
			        	// A fix with a zero coordinate leaves the stored row untouched, but the
			        	// store is still closed below.
			        	if(lt!=0 && ln!=0){
			        	int id=loc.get(n-1).getId();
				        LtLn s=new LtLn(id);
				                         ls.DeleteLocation(s);
				                         ls.AddLocation(Double.toString(lt),Double.toString(ln));
			        	}
			        	ls.close();
			        }
			    	}	catch(NullPointerException | SQLException | IndexOutOfBoundsException e) {ls.close();}
			          
						
			     }
			};

}
