package com.app.analytics;

import android.content.Context;
import android.net.Uri;

import com.app.engine.PromoManager;
import com.app.engine.PromptKeys;
import com.promo.sdk.data.DataSource;
import com.promo.sdk.data.HandlerRegistry;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.util.Map;

/**
 * Routine to keep track of program usage
 *
 *	App starts
 *	first use date
 *	Rate Messages
 *		
 */
public class AnalyticsTracker {

	/**
	 * One shared instance, created on the first getInstance call and kept for the life of the
	 * process.
	 */
	private static AnalyticsTracker instance = null;
	
	/**
	 * Get instance of Analytics Tracker
	 * @return
	 */
	public static AnalyticsTracker getInstance(){

		if (instance == null)
			instance = new AnalyticsTracker();
		return instance;
	}


	/**
	 * Set on the first onAppStart and cleared by onAppExit. Later starts before an exit keep the
	 * earlier time.
	 */
	private Long appStartTime = null;
	/**
	 * Non-null means the rate dialog was shown and no outcome was recorded yet. onAppExit then
	 * reports "Exited_Application".
	 */
	private Long rateShownTime = null;
	private DataSource prefs;

	private Tracker tracker;


	private AnalyticsTracker(){

		// Launch counters and the first-launch time are read from and written to registry handler
		// 1.
		prefs = HandlerRegistry.getInstance().getHandler(1);
	}

	/**
	 * Initialize with string resource referencing tracking id
	 * @param res
	 */
	public void initTracker(int res){
		// Only the first call creates the tracker, and later calls ignore res. The tracking
		// methods use tracker without a null check, so this must run before any of them.
		if (tracker==null){
			Context ctx = PromoManager.getInstance().getContext();
			GoogleAnalytics ga = GoogleAnalytics.getInstance(ctx);
			tracker = ga.getTracker(ctx.getResources().getString(res)); 
		}
	}

	/**
	 * A URI with utm_source is parsed whole as campaign data. Otherwise its authority becomes a
	 * "referral" source. A null URI, or one with neither, yields an empty parameter map.
	 */
	private Map buildParams(Uri refer){
		MapBuilder builder = new MapBuilder(); 
		Map params = null;
		if (refer==null){
			params = builder.build();
		} else {
			if (refer.getQueryParameter("utm_source")!=null){
				// utm params are set 
				builder.setCampaignParamsFromUrl(refer.toString());
			} else if (refer.getAuthority()!=null){
				builder.set("&cm", "referral"); // medium
				builder.set("&cs", refer.getAuthority()); // name/source
			}
			params = builder.build();
		}
		return params;
	}

	/**
	 * Insert referral data into Analytics Tracking
	 * @param refer
	 */
	public void trackReferral(Uri refer){
		tracker.send(MapBuilder.createAppView()
				.setAll(buildParams(refer))
				.build());
	}

	/**
	 * Track an exception, does not report to crash logs
	 * @param e
	 */
	public void trackError(Exception e){
		// Only the message is sent. A null message is reported as the text "null" through
		// String.valueOf.
		trackValue("Errors", e.getMessage());
	}

	/**
	 * Track which screen is currently active
	 * @param screen
	 */
	public void trackScreen(String screen) {
		// The screen name stays set on the tracker, so later hits also carry it until the next
		// trackScreen.
		tracker.set("&cd", screen);
		tracker.send(MapBuilder.createAppView()
				.build());	
	}


	/**
	 * Report an object of data as event action
	 * @param category
	 * @param obj
	 */
	public void trackValue(String category, Object obj){
		sendEvent(category, String.valueOf(obj), null, null);
	}

	/**
	 * Report an object of data as event label
	 * @param category
	 * @param action
	 * @param ref
	 */
	public void trackEventValue(String category, String action, Object ref) {
		sendEvent(category, action, String.valueOf(ref), null);
	}

	/**
	 * Insert event into stream for custom report type
	 * @param category
	 * @param action
	 * @param refer
	 * @param value
	 */
	public void sendEvent(String category, String action, String refer, Long value) {
		tracker.send(MapBuilder.createEvent(category, action, refer, value)
				.build());	
	}



	/*
	 * 	Below are internal uses for watching application launch data 
	 * 	kept in preferences
	 */


	/**
	 * First time application run after installation
	 * As defined by 'PromptKeys.FIRST_LAUNCH_KEY'
	 * @return
	 */
	public long getFirstLaunchTime(){
		return prefs.getLong(PromptKeys.FIRST_LAUNCH_KEY);
	}

	/**
	 * Number of times user has started the application
	 * @return
	 */
	public long getLaunchCount(){
		return prefs.getLong(PromptKeys.LAUNCH_COUNT_KEY);
	}

	/**
	 * Increment and return the number of sessions
	 * @return
	 */
	public long nextSessionCount(){
		
		// Read, incremented, written and flushed before returning, so the returned count is the
		// stored one.
		long count = prefs.getLong(PromptKeys.SESSION_COUNT_KEY);
		count++;
		
		prefs.putLong(PromptKeys.SESSION_COUNT_KEY, count);
		prefs.flush();
		return count;
	}

	/**
	 * From the first launch time, how many days since
	 * @return
	 */
	public int daysSinceFirstLaunch(){
		// Whole days, truncated. 36 hours since the first launch gives 1. The divisor is
		// 86,400,000 ms, which fits in an int.
		long diff = System.currentTimeMillis() - this.getFirstLaunchTime();
		return (int) (diff/(1000*60*60*24));
	}

	/**
	 * Tally the number of app start from persistence
	 */
	private void recordLaunch(){
		// Counted on every onAppStart call, including resumes.
		long count = prefs.getLong(PromptKeys.LAUNCH_COUNT_KEY);
		count ++;
		prefs.putLong(PromptKeys.LAUNCH_COUNT_KEY, count);


		// Written only while the stored value is 0, so the earliest recorded launch is kept.
		if (prefs.getLong(PromptKeys.FIRST_LAUNCH_KEY)==0L)
		{
			prefs.putLong(PromptKeys.FIRST_LAUNCH_KEY, System.currentTimeMillis());
		}
		// One flush commits both the count and the first-launch time.
		prefs.flush();
	}

	/**
	 * Call this function at every application start resume
	 */
	public void onAppStart(){
		// The launch is recorded on every call. Only the start time is guarded against
		// overwriting.
		recordLaunch();
		if (appStartTime==null)
			appStartTime = System.currentTimeMillis();
	}
	
	/**
	 * Call this function at every application exit
	 */
	public void onAppExit(){
		// This hit is sent even if onAppStart never ran.
		this.trackScreen("Correct Finish");
		if (appStartTime!=null){

			appStartTime = null;
		}
		if (rateShownTime!=null){
			this.trackValue("RateDlg", "Exited_Application");

			rateShownTime = null;
		}
	}

	public void markRateShown(){
		rateShownTime = System.currentTimeMillis();
	}
	
	public void onRateDismissed(){
		this.trackValue("RateDlg", "Dismissed_Rating");
		// Each rate outcome clears the shown time so that a later exit does not also report
		// "Exited_Application".
		rateShownTime = null;
		this.trackScreen("Dismissed Rate dialog");
	}

	public void onRateViewNewApp() {
		this.trackValue("RateDlg", "ViewNewApp");
		rateShownTime = null;
		this.trackScreen("View New App");
	}
	
	/**
	 * Promo outcomes leave rateShownTime as it is.
	 */
	public void onPromoViewNewApp() {
		this.trackValue("PromoDlg", "ViewNewApp");
		this.trackScreen("Promo Dialog: View New App");
	}
	
	public void onPromoDismissed(){
		this.trackValue("PromoDlg", "Dismissed");
		this.trackScreen("Promo Dialog: Dismissed");
	}


	public void onRateAccepted() {
		this.trackValue("RateDlg", "Accepted_Rating");
		// Sends launch count and whole days, e.g. "run: 5, day: 3".
		this.trackValue("AcceptedRate", "run: " + this.getLaunchCount() + ", day: " + daysSinceFirstLaunch());
		rateShownTime = null;
		this.trackScreen("Accepted Rate dialog");
	}

	public void onRateWantedNoNet() {
		this.trackValue("RateDlg", "Wanted_rate_no_net");
		rateShownTime = null;
		this.trackScreen("Accepted Rate but no internet");
	}

}
