/*
 * Looks up one movie on the Rotten Tomatoes public API by name and extracts its synopsis, poster
 * URL, critics score, critics consensus, cast names and character names. The constructor parses at
 * once on the caller's thread and pushes the synopsis, poster, rating, names and characters into
 * the shared GlobalInfo. Each static getter sets the shared call field to a key and runs jsonParse
 * or jsonParseList, which fetch the same query again and return only the field that key names. All
 * state lives in static fields, so the last request's URL, movie object and results are shared by
 * every instance and caller.
 */
package com.TorvoVia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieInformationActivity {
	static Context context;
	Activity _activity;
	static JSONObject movieObj;
	static JSONObject posterObject ;
	public static String mN;
	private static String original="";
	Intent intent;
	static JSONObject castObj;
	static String url;
	/**
	 * Key that tells jsonParse and jsonParseList which field to return; it is compared with ==
	 * against the same string literals, which works because identical literals are one interned
	 * object, so it must only ever be assigned from literals.
	 */
	static String call = "";
	private static String ratings = "";
	private static String synopsisInfo="";
	private static String name = "";
	private static String characters="";
	static MovieInformationActivity xml;
	private static String comment = "";
	static String shortName="";
    static JSONObject charObj;
    
	/**
	 * Building the object runs the whole HTTP request and parse before returning, so the calling
	 * thread waits for the full network round trip.
	 */
	public MovieInformationActivity(Activity activity) 
	{	
		_activity = activity;
		parseData();
		
	}
	
	
	
	private void parseData() 
	{
		
		GlobalInfo gi = (GlobalInfo) _activity.getApplicationContext();
		String text = gi.getText(); 
		StringTokenizer token = new StringTokenizer(text, "_");
		// Keeps the text before the first underscore, e.g. "cars_2" gives "cars"; a null text
		// throws NullPointerException and a text made only of underscores throws
		// NoSuchElementException.
		shortName = token.nextToken();
		// With http requests the name must be percent-encoded (a space becomes %20)
		
		String movie_name = ThumbnailList.MovieName;
		
		Log.i("MNAME",""+movie_name);
	
		movie_name = Uri.encode(movie_name);
		Log.i("URLMovieName",""+movie_name);
		
		
		
		// page_limit=1 asks for at most one match, so the movies loop normally runs once; this URL
		// stays in the static url field, which jsonParseList later reuses.
		url = "http://api.rottentomatoes.com/api/public/v1.0/movies.json?apikey=YOUR_API_KEY&q="+movie_name+"&page_limit=1";
		Log.i("URLMovie",""+url);
		
		try 
		{
			// Get the response
			String responseText = GetResponseText(url);
			
			// see what we got (in DDMS -> LogCat)
			Log.i("Response Text", ""+responseText); 
			// An empty body (from a non-200 reply) or one without a movies array throws
			// JSONException, caught at the end, leaving GlobalInfo unchanged.
			JSONObject top = new JSONObject(responseText); 
			JSONArray movieArray = top.getJSONArray("movies");
			Log.i("Movie Array",""+movieArray);  
			
			for ( int i = 0; i < movieArray.length(); i++ ) 
			{
			movieObj = movieArray.optJSONObject(i);
			
        	if ( movieObj != null )
        	{
        		
        		
				String movieID = movieObj.optString("id");
				Log.i("MovieID",""+movieID);
				
				
				// optString gives an empty string when the key is absent, so these values are
				// never null.
				comment = movieObj.optString("critics_consensus");
            	Log.i("Comment",""+comment);
            	
            	synopsisInfo = movieObj.optString("synopsis");    
            	
            	 gi.setSynopsis(synopsisInfo);
            	Log.i("Synopsis",""+synopsisInfo);
        	
				// Each section has its own try, so a movie lacking posters, ratings or cast still
				// gets its other fields stored.
				try 
				{
				
				posterObject = movieObj.getJSONObject("posters");				
            	// This path stores the detailed poster size, whereas getURL returns the original
            	// size.
            	original = posterObject.optString("detailed");  
            	
            	gi.setPoster(original);
					
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
					
				}
				try
				{
					JSONObject ratingsObject = movieObj.getJSONObject("ratings");
            	
	        	
            	ratings = ratingsObject.optString("critics_score");  
            	Log.i("Ratings",""+ratings); 
            	gi.setRating(ratings);
				}
				catch (JSONException e) 
				{
					
					e.printStackTrace();
					
				}
				
				try
				{
					// Names are gathered in cast order, skipping entries that are not objects; the
					// characters section skips the same entries, so index k in both lists refers
					// to the same actor.
					JSONArray castArray = movieObj.getJSONArray("abridged_cast");
	             ArrayList<String> nameArray = new ArrayList<String>();		
	
	        for ( i= 0; i < castArray.length(); i++ ) 
			{
			castObj = castArray.optJSONObject(i);
			if ( castObj != null )
        	{
            name = castObj.optString("name").trim();  
            nameArray.add(name);
              }

			
			
			}
	        Log.i("NAMEArray",""+nameArray.size());
	        gi.setNameList(nameArray);
				}
					
				catch (JSONException e) 
				{
					
					e.printStackTrace();
					
				}
	        	
				try
				{
					
					JSONArray castArray = movieObj.getJSONArray("abridged_cast");
	             ArrayList<String> characterArray = new ArrayList<String>();		
	
	        for ( i= 0; i < castArray.length(); i++ ) 
			{
			castObj = castArray.optJSONObject(i);
			if ( castObj != null )
        	{
	            // A cast member without a characters array gets null, so the list stays in step
	            // with the names.
	            JSONArray charArray = castObj.optJSONArray("characters");
	           
	             
				if(charArray==null)
				{
					characterArray.add(null);
					// Stores the list while it is still being filled; it is the same object the
					// final setCharList stores again.
					gi.setCharList(characterArray);
					continue;
				}
	             // Reset for each actor so an empty characters array adds null rather than the
	             // previous actor's role; the loop then keeps only the last entry, so ["Hero",
	             // "Narrator"] adds "Narrator".
	             characters = null;
	             for(int j=0; j<charArray.length();j++)
	             {
	             characters = charArray.getString(j).trim(); 
	             
	               }
	             characterArray.add(characters);
        	}
			
	        }
	        Log.i("CharacterArray",""+characterArray);
	        gi.setCharList(characterArray);  
	        } 
				catch (JSONException e) 
	        	{
				
	        		e.printStackTrace();
	        	
	        	}

        	}
			}
		}
		catch (IOException e) 
        {
			
							e.printStackTrace();
        }
		catch (JSONException e) 
        {
							
							e.printStackTrace();
        }	
    
		
	}
	
	
	/**
	 * Fetches the movie again and returns its original-size poster URL, also caching it in
	 * original; null if the fetch or lookup fails.
	 */
	public static String getURL()
    {
		call="geturl";
		return (original = jsonParse());	
		
    }
	

	
	/**
	 * Fetches again and returns the critics score as text, or null if the ratings object is
	 * missing or the request fails.
	 */
	public static String getRating()
    {
		call="getrating";
    	
		return (ratings = jsonParse());
		
    }
		
		
	/**
	 * Fetches again and returns the synopsis, which is an empty string when the movie has none.
	 */
	public static String getSynopsis()
    {
		call="getsynopsis";
    	
    	return (synopsisInfo = jsonParse());
    	
    }
	
	
	/**
	 * Fetches again and returns all cast names as one comma-separated string.
	 */
	public static String getCast()
	{
		call="getcast";
		return (name = jsonParse());
	
	}
	
	/**
	 * Fetches again and returns the critics consensus, an empty string when absent.
	 */
	public static String getCriticsComment()
	{
		call="getcomment";
		return (comment = jsonParse());
	}
	/**
	 * Returns the cast names as a list, or null on failure; it reuses the url left by the last
	 * parseData or jsonParse run, so one of those must have run first.
	 */
	public static ArrayList<String> getNames()
	{
		call="getnames";
		return (jsonParseList());
		
		
	}
	
	/**
	 * Same as getNames but for character names, aligned with the names list; a cast member with no
	 * characters array adds null, and nothing is written to GlobalInfo.
	 */
	public static ArrayList<String> getCharacter()
	{
		call="getcharacters";
		return(jsonParseList());
		
    }
		    
		
	    /**
	     * Reads the whole body into one string with line breaks dropped; any status other than 200
	     * yields an empty string, which the callers' JSON parse then rejects.
	     */
	    private static String GetResponseText(String address) throws IOException {
	    	StringBuilder response = new StringBuilder();
	        URL url = new URL(address);
	        HttpURLConnection httpconn = (HttpURLConnection) url.openConnection();
	        if (httpconn.getResponseCode() == HttpURLConnection.HTTP_OK)
	        {
	          BufferedReader input = new BufferedReader(new InputStreamReader(httpconn.getInputStream()), 8192);
	          String strLine = null;
	          while ((strLine = input.readLine()) != null) 
	          {
	            response.append(strLine);
	          }
	          input.close();
	        }
	        return response.toString();
	    }

		private static String jsonParse()
		{	
			// The text and title are read from static fields of ThumbnailList at call time, and
			// url is rebuilt from them, so each getter queries whatever those fields hold then.
			String text = ThumbnailList.text; 
			StringTokenizer token = new StringTokenizer(text, "_");
			shortName = token.nextToken();
	String movie_name = ThumbnailList.MovieName;
			
		
		
			// With http requests the name must be percent-encoded (a space becomes %20)
			movie_name = Uri.encode(movie_name);
			Log.i("URLMovieName",""+movie_name);
			url = "http://api.rottentomatoes.com/api/public/v1.0/movies.json?apikey=YOUR_API_KEY&q="+movie_name+"&page_limit=1";
			Log.i("URLMovie",""+url);
			try {
				// Get the response
				String responseText = GetResponseText(url);
				
				// see what we got (in DDMS -> LogCat)
				Log.i("Response Text", ""+responseText); 
				JSONObject top = new JSONObject(responseText); 
				JSONArray movieArray = top.getJSONArray("movies");
				Log.i("Movie Array",""+movieArray);
				
				for ( int i = 0; i < movieArray.length(); i++ ) 
				{
				movieObj = movieArray.optJSONObject(i);
				
	        	if ( movieObj != null )
	        	{
	        		
					String movieID = movieObj.optString("id");
					Log.i("MovieID",""+movieID);
					
					// Only the branch matching call runs; if its lookup throws, control falls past
					// the remaining checks, none of which match, and ends at return null.
					if(call == "getcomment")
					{
					comment = movieObj.optString("critics_consensus");
	            	if(comment==null){
	            		comment = "null";
	            		return (comment);
	            	}
	            	else{
	            	return (comment);}
					}
					if(call == "getsynopsis")
					{
					
	            	synopsisInfo = movieObj.optString("synopsis");    
	            	Log.i("Synopsis",""+synopsisInfo);
	                return (synopsisInfo);
					}
	            	
					if(call == "geturl")
					{
					try 
					{
						posterObject = movieObj.getJSONObject("posters");
	            	
		            	original = posterObject.optString("original");
						 return (original);
					} 
					catch (JSONException e) 
					{
						
						e.printStackTrace();
					}

	                
					}
					if(call == "getrating")
					{
					
						try
						{
							JSONObject ratingsObject = movieObj.getJSONObject("ratings");
	            	
		        	
	            	ratings = ratingsObject.optString("critics_score");  
	            	Log.i("Ratings",""+ratings);
	            	return (ratings);
						}
						catch (JSONException e) 
						{
							
							e.printStackTrace();
						}
	      
					}
					if(call == "getcast")
					{
						try
						{
							JSONArray castArray = movieObj.getJSONArray("abridged_cast");
							ArrayList<String> nameArray = new ArrayList<String>();
							for ( int j= 0; j < castArray.length(); j++ )
							{
								castObj = castArray.optJSONObject(j);
								if ( castObj != null )
								{
									nameArray.add(castObj.optString("name").trim());
								}
							}
							// Joins with comma and space, e.g. ["Ann", "Bob"] gives "Ann, Bob"; an
							// empty cast gives an empty string.
							return (TextUtils.join(", ", nameArray));
						}
						catch (JSONException e)
						{
							e.printStackTrace();
						}
					}
					
	        	}
		
				}
				
				
			} 
			
	        catch (IOException e)
			{
			
				e.printStackTrace();
			} 
	        catch (JSONException e) 
	        {
				
				e.printStackTrace();
			}
			// This is reached when the movies array is empty, the movie lacks the field asked for,
			// or the request or parse fails. Callers then get null.
			return null;
		}	
	
	
		private static ArrayList<String> jsonParseList()
		{	
			
			
			// No URL is built here: the static url from the last parseData or jsonParse call is
			// used, and it is null if neither has run.
			Log.i("URLMovie",""+url);
			
			
			

			
			try 
			{
				// Get the response
				String responseText = GetResponseText(url);
				
				// see what we got (in DDMS -> LogCat)
				Log.i("Response Text", ""+responseText); 
				JSONObject top = new JSONObject(responseText); 
				JSONArray movieArray = top.getJSONArray("movies");
				Log.i("Movie Array",""+movieArray);  
				
				for ( int i = 0; i < movieArray.length(); i++ ) 
				{
					movieObj = movieArray.optJSONObject(i);	
					if ( movieObj != null )
		        	{
			
			
			 if(call=="getnames")
			 {
				 try
				 {
					JSONArray castArray = movieObj.getJSONArray("abridged_cast");
			             ArrayList<String> nameArray = new ArrayList<String>();		
			
			        for ( i= 0; i < castArray.length(); i++ ) 
					{
					castObj = castArray.optJSONObject(i);
					if ( castObj != null )
		        	{
		            name = castObj.optString("name").trim();  
		            nameArray.add(name);
		              }

					
					
					}
			        Log.i("NAMEArray",""+nameArray.size());
			        return (nameArray);
				 }
				 catch (JSONException e) 
		        	{
					
						e.printStackTrace();
		        	
		        	}

			 }
			 
			 if(call=="getcharacters")
			 {
				 try 
				 {
					 
					JSONArray castArray = movieObj.getJSONArray("abridged_cast");
		             ArrayList<String> characterArray = new ArrayList<String>();		
		
		        for ( i= 0; i < castArray.length(); i++ ) 
				{
				castObj = castArray.optJSONObject(i);
				if ( castObj != null )
			        	{
			          JSONArray charArray = castObj.optJSONArray("characters");
			           
			             
						if(charArray==null)
						{
							characterArray.add(null);
							continue;
						}
			       characters = null;
			       for(int j=0; j<charArray.length();j++)
			             {
			             characters = charArray.getString(j).trim(); 
			             
			               }
			       characterArray.add(characters);
		        	}
					
		        }
		        // The result has one entry per cast object, null where the actor has no or an
		        // empty characters array.
		        Log.i("CharacterArray",""+characterArray);
		        return(characterArray);
		        
					
				} 
					catch (JSONException e) 
		        	{
					
			        		e.printStackTrace();
		        	
		        	}
			 }
			   }
			}
				
					
			   	  
					
			} 
			
	        catch (IOException e)
			{
			
				e.printStackTrace();
			} 
	        catch (JSONException e) 
	        {
				
				e.printStackTrace();
			}
			return null;
		}	
	
	

}
