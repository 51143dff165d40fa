/*
 * Wraps the StartApp ad SDK for a B4A activity as a view wrapper around a Banner. Initialize
 * registers the developer and application IDs, builds the single StartAppAd instance and keeps the
 * BA. Every method except the two splash calls reads those fields, so Initialize must run first or
 * they throw NullPointerException. onResume, onPause and onBackPressed forward lifecycle calls to
 * that instance, and each banner call replaces the wrapped view.
 */
package b4a.lib.startappplus;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.model.AdPreferences;
import com.startapp.android.publish.splash.SplashConfig;

@BA.Version(5.00f)
@BA.Author("StartAppMAC")
@BA.ShortName("StartAppMAC")
@BA.ActivityObject
public class StartAppPlus extends ViewWrapper<Banner>  {
	
	private BA ba;
	public void Initialize(BA ba, String DeveloperID, String ApplicationID) {
		// The SDK is initialised with the application context before the StartAppAd is built on
		// the activity.
		StartAppAd.init(ba.context, DeveloperID, ApplicationID); 
		startAppAd = new StartAppAd(ba.activity);
		this.ba = ba;
	}

	private StartAppAd startAppAd;
		

	public void onResume(){
			   startAppAd.onResume();		   	   
		} 
		
	public void onPause(){
			   startAppAd.onPause();
		} 

	// Shows the current interstitial and preloads the next one.
	public void ShowInterstitials(){
		    startAppAd.showAd();	
		    startAppAd.loadAd();
		}

   public void onBackPressed(){	   
		  startAppAd.onBackPressed();
	   }
	
	   // Shows an ad and preloads the next one targeted at the given location.
	   public void ShowGeoAdd(double Lat1,double Long1){
		     startAppAd.showAd();
		     startAppAd.loadAd(new AdPreferences().setLatitude(Lat1).setLongitude(Long1));
		   }
	   
	   
	   public void ShowSplash(BA ba,String AppName)	    {
		   // Uses the ba argument, not the stored field, so it works before Initialize; ba.context
		   // must be an Activity or the cast throws ClassCastException.
		   StartAppAd.showSplash((Activity)ba.context, null, new SplashConfig().setAppName(AppName).setOrientation(SplashConfig.Orientation.AUTO));
	   };
	   
	   public void ShowSplash2(BA ba,String AppName)	    {
		  
		   // Differs from ShowSplash only in the orientation passed.
		   StartAppAd.showSplash((Activity)ba.context, null, new SplashConfig().setAppName(AppName).setOrientation(SplashConfig.Orientation.LANDSCAPE));
	   }
	   
	   public void ShowSlider()	    {
		   StartAppAd.showSlider(ba.activity);
	   };


	   
		public void ShowBanner(){
				   
			   try {
		    	   
				   // The new Banner becomes the wrapped object, and Initialize binds it to ba with
				   // an empty event name; a second Banner is then added inside it, wrap_content in
				   // both directions, centred horizontally at the bottom.
				   Banner ad = new Banner(ba.activity);
			          setObject(ad);
			       
			       
				   super.Initialize(ba, "");
			    	   
			       
				   Banner StartAppBanner = new Banner(ba.activity);
	            RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	           
	            bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
	            bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	            getObject().addView(StartAppBanner, bannerParameters);
		   
			   } catch (Exception e) {
				   // Any failure is only logged, so callers get no error, and the wrapped object
				   // may already have been replaced.
				   Log.e("ShowBanner Error" , e.toString()); 
			   }
			   
		   }
		   
	   
		/**
		 * Runs the same steps as ShowBanner.
		 */
		public void ShowBannerSt(){

			   try {

				  Banner ad = new Banner(ba.activity);
			          setObject(ad);
			       
			       
				   super.Initialize(ba, "");
			    	   
			       
				   Banner StartAppBanner = new Banner(ba.activity);
			           RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			          
			           bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
			           bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			           getObject().addView(StartAppBanner, bannerParameters);

			   } catch (Exception e) {
				   Log.e("ShowBanner Error" , e.toString()); 
			   }
			   
		   }
		
		
}
