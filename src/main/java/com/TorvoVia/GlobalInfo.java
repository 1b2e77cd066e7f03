/*
 * Holds app-wide state in one Application object: onCreate records the application context and
 * this instance in static fields, and the rest stores the chosen movie's details, which other
 * screens set and read. Most setters replace their field and write the new value to the log. Each
 * getter returns what was last set, or null (or an initially empty list) if nothing was. Lists and
 * arrays are kept and handed back by reference, so a caller that changes one it passed in or got
 * back changes the shared value.
 */
package com.TorvoVia;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.ArrayList;

public class GlobalInfo extends Application {
  /**
   * Static so code without a Context can reach the application; it stays null until onCreate runs,
   * which Android does before any activity of the app is created.
   */
  private static Context context;
  static GlobalInfo global_instance;
  private String Movie_name;
  private String[] VideoList;
  private String posterUrl;
  private String _rating ;
  private Drawable myDrawable;
  private Bitmap bitmap ;
  private String comment;
  private String text;
  private String _version;
  /**
   * These three lists start empty rather than null, so a getter called before its setter gives a
   * list of size 0.
   */
  ArrayList<String> NameArray = new ArrayList<String>();  
  ArrayList<String> CharArray = new ArrayList<String>();
  ArrayList<String> movieArray = new ArrayList<String>();
  private String synopsis;
  
  /**
   * Default that getVersionVariable returns until setVersionVariable replaces it; it is separate
   * from the _version field that setVersion and getVersion use.
   */
  private String versionVariable = "2.4";
  public void onCreate(){
      super.onCreate();
      context = getApplicationContext();
      global_instance = this;
  }
 
  /**
   * Returns null if called before the application's onCreate has run.
   */
  public static Context getAppContext() {
      return GlobalInfo.context;
  }
  
    public String getVersionVariable()
    {
        return this.versionVariable;
    }
    
   
    
    
    
    public static ProgressDialog showProgressDialog(CharSequence title, CharSequence message)
    {
    	// global_instance is the application, assigned in onCreate. The dialog is indeterminate.
    	return ProgressDialog.show(global_instance, title, message, true);
    }


  public void setVersionVariable(String vVariable)
    {
        this.versionVariable = vVariable;
    }

  public void setMovieName(String MovieName)
  {
	  Movie_name = MovieName;
	  
	  Log.i("GlobalInfoSetMOVIENAme","MovieName= "+Movie_name);
	  
  }
  public String getMovieName()
  {
	  Log.i("GlobalInfoGet","MovieName= "+Movie_name);
	  return(Movie_name);
  }
  
  public void setVideoList(String [] Video_List)
  {
	 
	  // The caller's array itself is kept; a null array is stored and then throws
	  // NullPointerException at the length check in the loop.
	  VideoList = Video_List ;
	  for(int i=0; i< VideoList.length;i++)
	  {
	  Log.i("GlobalInfoSet","VideoList at"+i+"= "+VideoList[i]);
	 
	  }
	  
  }
    
  public String[] getVideoList()
  {
	  
	  return(VideoList);
  }
     
  public void setNameList(ArrayList<String> Name_List)
  {
	 
	  // The list is kept by reference, and each pass of the loop logs the whole list, so a list of
	  // 3 names writes 3 identical log lines.
	  NameArray = Name_List ;
	  for(int i=0; i< NameArray.size();i++)
	  {
	  Log.i("GlobalInfoSet","NameArray at"+i+"= "+NameArray);
	 
	  }
	  
  }
    
  public ArrayList<String> getNameList()
  {
	  
	  return(NameArray);
  }
  
  public void setCharList(ArrayList<String> Char_List)
  {
	 
	  // Kept by reference; MovieInformationActivity may store the same list object more than once
	  // while filling it.
	  CharArray = Char_List ;
	  for(int i=0; i< CharArray.size();i++)
	  {
	  Log.i("GlobalInfoSet","CharArray at"+i+"= "+CharArray);
	 
	  }
	  
  }
    
  public ArrayList<String> getCharList()
  {
	  
	  return(CharArray);
  }
    
   public void setMovieNames(ArrayList<String> movie_Array)
  {
	 
	  // Kept by reference like the other lists, so later changes by the caller show through
	  // getMovieNames.
	  movieArray = movie_Array ;
	  for(int i=0; i< movieArray.size();i++)
	  {
	  Log.i("GlobalInfoSet","movieArray at"+i+"= "+movieArray);
	 
	  }
  }
    
   public ArrayList<String> getMovieNames()
  {
	  
	  return(movieArray);
  }
  
   public void setSynopsis(String syn)
   {
		  
	   synopsis = syn;
	   
	   Log.i("GlobalInfoSet","Synopsis= "+synopsis);
		  
	}
	 
	public String getSynopsis()
	{
		  
		return(synopsis);
	}
	 
	
	public void setPoster(String poster)
	   {
			  
		   posterUrl = poster;
		   
		   Log.i("GlobalInfoSet","Poster= "+posterUrl);
			  
		}
	
	public String getPoster()
	{
		  
		return(posterUrl);
	}
	
	public void setRating(String rating)
	   {
			  
		   _rating = rating;
		   
		   Log.i("GlobalInfoSet","Rating= "+_rating);
			  
		}
	
	public String getRating()
	{
		  
		return(_rating);
	}
	
	
	public void setDrawable(Drawable d)
	   {
			  
		   // Holds the poster image that MoviePosterActivity reads back with getDrawable to show
		   // and to set as wallpaper.
		   myDrawable = d;
		   
		   Log.i("GlobalInfoSet","Drawable= "+myDrawable);
			  
		}
	
	public Drawable getDrawable()
	{
		  
		return(myDrawable);
	}
	
	public void setBitmap(Bitmap _bitmap)
	   {
			  
		   // Separate from myDrawable; setting one leaves the other unchanged.
		   bitmap = _bitmap;
		   
		   Log.i("GlobalInfoSet","Bitmap= "+bitmap);
			  
		}
	
	public Bitmap getBitmap()
	{
		  
		return(bitmap);
	}
	
	
	public void setComment(String _comment)
	   {
			  
		   comment = _comment;
		   
		   Log.i("GlobalInfoSet","comment= "+comment);
			  
		}
	
	public String getComment()
	{
		  
		return(comment);
	}
	
	public void setText(String _text)
	   {
			  
		   text = _text;
		   
		   Log.i("GlobalInfoSet","Text= "+text);
			  
		}
	
	public String getText()
	{
		  
		return(text);
	}
	
	
	public void setVersion(String version)
	{
			  
		   // Independent of versionVariable, which keeps its own default.
		   _version = version;
		   
		   Log.i("GlobalInfoSet","Version= "+_version);
			  
	}
		
	public String getVersion()
	{
		
		return(_version);
	}
	
	

}
