/*
 * Two parallel tables of weather text: entry i of ICONS pairs with entry i of PHRASES, and both
 * hold 26 entries.
 */
package com.evdalia.thermofree;

public class Alarms{
	
	/**
	 * LazyD tests these phrases mostly in index order and stops at the first match, so reordering
	 * them changes which image a description gets.
	 */
	public final static String [] PHRASES=
		{"Chance of Flurries",
		 "Chance of Rain",
		 "Chance of Freezing Rain",
		 "Chance of Sleet",
		 "Chance of Snow",
		 "Chance of Thunderstorms",
		 "Chance of a Thunderstorm",
		 "Clear",
		 "Partly Cloudy",
		 "Flurries",
		 "Fog",
		 "Haze",
		 "Mostly Cloudy",
		 "Mostly Sunny",
		 "Cloudy",
		 "Partly Sunny",
		 "Freezing Rain",
		 "Rain",
		 "Sleet",
		 "Snow",
		 "Sunny",
		 "Thunderstorms",
		 "Thunderstorm",
		 "Unknown",
		 "Overcast",
		 "Scattered Clouds"};
	
	/**
	 * Values repeat where phrases share one entry, e.g. Overcast at index 24 and Cloudy at 14 both
	 * pair with cloudy.
	 */
	public final static String [] ICONS =
		{"chanceflurries",
		 "chancerain",
		 "chancesleet",
		 "chancesleet",
		 "chancesnow",
		 "chancetstorms",
		 "chancetstorms",
		 "clear",
		 "partlycloudy",
		 "flurries",
		 "fog",
		 "hazy",
		 "mostlycloudy",
		 "mostlysunny",
		 "cloudy",
		 "partlysunny",
		 "sleet",
		 "rain",
		 "sleet",
		 "snow",
		 "sunny",
		 "tstorms",
		 "tstorms",
		 "unknown",
		 "cloudy",
		 "partlycloudy"};
	
	
}
