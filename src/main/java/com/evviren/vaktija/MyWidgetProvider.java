/*
 * Fills the home-screen prayer-times widget from bundled text assets. onUpdate stores today's MMdd
 * date, the matching times.txt line and the year in instance fields. getLocalTimes then shifts
 * each time by the user's minute offsets, and displayMainLayout cuts the six times from fixed
 * columns and looks up the city in a per-month asset using the stored date. showSponsors shows the
 * current sponsor's image and link and advances a rotating index in preferences. Tapping either
 * main layout rebroadcasts an update to this provider, so a tap redraws the widget.
 */
package com.evviren.vaktija;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.util.Base64;
import android.widget.RemoteViews;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

public class MyWidgetProvider extends AppWidgetProvider{

	private static final String ACTION_CLICK = "ACTION_CLICK";  
	static final int DATE_DIALOG_ID = 0;
	/**
	 * Same preferences file the ezan and startup receivers read; keys used here include lokacija,
	 * the offset keys and the sponsor keys.
	 */
	private static final String PREFS_NAME ="vaktijaPreferences";
	
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// get all ids
		ComponentName thisWidget = new ComponentName(context, 
				MyWidgetProvider.class);

		// Every instance of this widget is redrawn, taken from the manager rather than from the
		// appWidgetIds argument, which is only passed on in the click intent.
		int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
		for (int widgetId : allWidgetIds) {
			
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
					R.layout.main_widget);
			
			
			//get todays date
			datum=getCurrentDayMonh();
			
			//get todays times
			todayTimes=findTimes(datum, context);
			
			// datum, todayTimes and currentYear are instance fields that displayMainLayout and
			// vremenaLokacije read later, so they must be set before the display calls below.
			currentYear = getCurrentYear();
			
				
			// On a ParseException localTimes keeps whatever it held before, and that value is what
			// displayMainLayout receives.
			try {
				//apply the user's offsets to today's times
				localTimes = getLocalTimes(todayTimes, context);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			// update the layouts
			displaySpnsors(context, remoteViews);
	        displayMainLayout(localTimes, context, remoteViews);
			// The click intent targets this provider with the standard update action, so the
			// system delivers it back to onUpdate and the widget redraws on tap.
			Intent active = new Intent(context, MyWidgetProvider.class);

			active.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			active.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

			// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across loop passes
			// and widgets, replacing its extras each time.
			PendingIntent actionPendingIntent = PendingIntent.getBroadcast(context, 0, active, PendingIntent.FLAG_UPDATE_CURRENT);

			remoteViews.setOnClickPendingIntent(R.id.linearLayout1, actionPendingIntent);
			remoteViews.setOnClickPendingIntent(R.id.linearLayout2, actionPendingIntent);
			
			// Instruct the widget manager to update the widget
			appWidgetManager.updateAppWidget(widgetId, remoteViews);
		}
	}
	
	/**
	 * onUpdate reaches showSponsors only through this method.
	 */
	public void displaySpnsors(Context context, RemoteViews remoteViews){
		showSponsors(context, remoteViews);
	}
	

				
				 private void loadSponsors() {
					}
				
				
				 
	
	
	/**
	 * Expects times in the layout getLocalTimes returns: a six-character prefix, then six HH:mm
	 * values at columns 6, 12, 18, 24, 30 and 36; a shorter string throws
	 * StringIndexOutOfBoundsException.
	 */
	private void displayMainLayout(String times, Context context, RemoteViews remoteViews){
		
		
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);		
	
		String zoraT = "", izlazT = "", podneT = "", ikindijaT = "", aksamT = "", jacijaT = ""; 
		
		
		
		//pick out the times from the line
		
		 zoraT = times.substring(6, 11);
		 izlazT = times.substring(12, 17);
		 podneT = times.substring(18, 23);
		 ikindijaT = times.substring(24, 29);
		 aksamT = times.substring(30, 35);
		 jacijaT = times.substring(36, 41);
     
		 remoteViews.setTextViewText(R.id.textZora, zoraT);
		 remoteViews.setTextViewText(R.id.textIzlaz, izlazT);
		 remoteViews.setTextViewText(R.id.textPodne, podneT);
		 remoteViews.setTextViewText(R.id.textIkindija, ikindijaT);
		 remoteViews.setTextViewText(R.id.textAksam, aksamT);
		 remoteViews.setTextViewText(R.id.textJacija, jacijaT);
		 
		 
        //get city and month+year
        String grad = vremenaLokacije(prefs.getInt("lokacija", 77), context)[2];
        
   	 	// grad is token 2 of the location's line in the month's timeDifferences file, with
   	 	// location id 77 when none is saved.
   	 	remoteViews.setTextViewText(R.id.textGrad, grad);
   	 
   	 	// datum is MMdd, so "0315" gives "15. mart " followed by currentYear, the month number
   	 	// going through monthName.
   	 	remoteViews.setTextViewText(R.id.textDatum, datum.substring(2, 4) + ". " + monthName(Integer.parseInt(datum.substring(0, 2))) + " " + 
   	 			currentYear);
		
	}

	
	//get differences between GM and local
	private String[] vremenaLokacije(int id, Context context) {
		//get proper file
		String filename = "timeDifferences"+ datum.substring(0, 2)+".txt";
		
		// The file name takes the month from the datum field, e.g. datum "0315" reads
		// timeDifferences03.txt, so datum must be set before this runs.
		AssetManager assetManager = context.getAssets();
		
		// Tokens go into slots 1 to 5; slot 0 and slots 6 to 9 stay null, and callers index by
		// those slot numbers.
		String [] timeDifferences= new String[10];
		
				
			//get line with proper id
			try (InputStream is = assetManager.open(filename)) {
	        	DataInputStream in = new DataInputStream(is);
	        	BufferedReader br = new BufferedReader(new InputStreamReader(in));
	        	
	        	
	        	String idStr = Integer.toString(id);
				String line = br.readLine();
				
				while (line != null)
				{
					// The first line that begins with the id's decimal digits is taken and split
					// on semicolons; a line with fewer than five tokens throws
					// NoSuchElementException.
					if(line.startsWith(idStr))
					{	
						StringTokenizer st2 = new StringTokenizer(line, ";");
						
						timeDifferences[1] = st2.nextToken();
						timeDifferences[2] = st2.nextToken();
						timeDifferences[3] = st2.nextToken();
						timeDifferences[4] = st2.nextToken();
						timeDifferences[5] = st2.nextToken();

						return timeDifferences;
						
					}
						
					line = br.readLine();
				}//endwhile
				
				// Null when no line matches; a read failure caught below also ends in null.
				return null;
			} catch (IOException e1) {
			}

					return null; 
	}
	
	
	
	
	
	private DateConverter hijriCalendar;
    public int mYear;
    public int mMonth;
    public int mDay;
    /**
     * Today's month and day as MMdd from getCurrentDayMonh; vremenaLokacije and displayMainLayout
     * read it, so onUpdate sets it first.
     */
    public String datum;
    public String currentYear;
    /**
     * Today's times line after offsets, as built by getLocalTimes.
     */
    public String localTimes;
    public AlarmManager am; 
    public PendingIntent pendingIntent; 
	 
    
	//timer
  private Timer mTimer1;
	private TimerTask mTt1;			//timer task
	



	/**
	 * Raw line from times.txt for today, or null or a message text when findTimes does not return
	 * one.
	 */
	public String todayTimes;
	 public double visinaLokacije;
	 public double visinaDatuma;
	 public double visinaHidzretskog;
	 public double visinaVremena;
	 public double marginaDesnaLijeva;
	 public double visinaEkrana = 148.0;
	 public double sirinaEkrana = 180.0;
	 
	
	private Handler mTimerHandler = new Handler();
	
	
	
	/**
	 * Returns month then day, two digits each, e.g. 15 March gives "0315"; findTimes and
	 * vremenaLokacije split it at index 2.
	 */
	public String getCurrentDayMonh() {
		//get today
		Calendar c = Calendar.getInstance(); 
		
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMdd");
  	  dateFormat.format(c.getTime());
  	 return dateFormat.format(c.getTime());
     
        
	}
	
    /**
     * Four-digit year of the device clock, shown after the month name.
     */
    public String getCurrentYear(){
    	Calendar c = Calendar.getInstance(); 
		
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
  	  dateFormat.format(c.getTime());
  	 return dateFormat.format(c.getTime());
     
        
    }
	
    /**
     * Maps 1 to 12 to the month names shown on the widget; any other number gives null.
     */
    public String monthName(int mMonth){
        
        String result = null;
        switch(mMonth) {
            case 1: result= "januar";
                    break;
            case 2: result= "februar"; 
                    break;
            case 3: result= "mart";
                    break;
            case 4: result= "april"; 
                    break;
            case 5: result= "maj";
                    break;
            case 6: result= "juni"; 
                    break;
            case 7: result= "juli";
                    break;
            case 8: result= "avgust"; 
                    break;
            case 9: result= "septembar";
                    break;
            case 10: result= "oktobar"; 
                    break;
            case 11: result= "novembar";
                    break;
            case 12: result= "decembar"; 
                    break;
            }
        return result;
    }
    
	
    /* gets today's time string */
	public String findTimes(String todayDate, Context context)
	{
		//today month and day
		String sMonth = todayDate.substring(0, 2); //value will be "xx" - two digits
		// todayDate must be MMdd, so "0315" gives month "03" and day "15".
		String sDay = todayDate.substring(2); //value will be "xx" - two digits
		
		//get asset manager
		AssetManager assetManager = context.getAssets();
		
		
		// times.txt is scanned from its first line on every call.
		try (InputStream is = assetManager.open("times.txt")) {
			
			
        	DataInputStream in = new DataInputStream(is);
	    	BufferedReader br = new BufferedReader(new InputStreamReader(in));	    
	    	
	    	String strSearch = null, strLine = null;
	    	
            //read line for line until you get to today's date (day first, month at position 3)
	    	while ((strLine = br.readLine()) != null){
	    		
	    		// A line matches when its first two characters are the day and characters 3 and 4
	    		// are the month, e.g. day "15" and month "03" match a line starting with 15, any
	    		// one character, then 03.
	    		if (strLine.startsWith(sDay) && strLine.startsWith(sMonth, 3))
	    		{
	    			strSearch = strLine;	// Saves it
					break;
	    		}
	    	}

			// Null when no line matched.
			return strSearch;
	    	
     	} catch (IOException e) {
     		// On a read failure the caller gets this message text in place of a times line.
     		String noTime = "Nije pronadjeno vrijeme za dati datum" + e.getMessage();
			return noTime;		// Returns error
     	}
	}	
	


	/**
	 * Expects six HH:mm values at columns 6, 12, 18, 24, 30 and 36; the first six characters are
	 * copied unchanged into the result, so the output keeps the same columns.
	 */
	public String getLocalTimes(String dataSegment, Context context) throws ParseException
	{
		
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		//read the times from the line, apply offsets and return times in proper format

		//STRINGS
		String zorastr = "", izlazstr = "", podnestr = "", ikindijastr = "", aksamstr = "", jacijastr = ""; 
		
		
		//pick out the times from the line
		
		 zorastr = dataSegment.substring(6, 11);
		 izlazstr = dataSegment.substring(12, 17);
		 podnestr = dataSegment.substring(18, 23);
		 ikindijastr = dataSegment.substring(24, 29);
		 aksamstr = dataSegment.substring(30, 35);
		 jacijastr = dataSegment.substring(36, 41);
		

		// The parsed Dates carry only hour and minute, so adding minutes can cross midnight, and
		// HOUR_OF_DAY read below wraps it into 0 to 23.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		Date dateZora = sdf.parse(zorastr);
		Date dateIzlaz = sdf.parse(izlazstr);
		Date datePodne = sdf.parse(podnestr);
		Date dateIkindija = sdf.parse(ikindijastr);
		Date dateAksam = sdf.parse(aksamstr);
		Date dateJacija = sdf.parse(jacijastr);


		GregorianCalendar dateToDisplayZora = new GregorianCalendar();
		GregorianCalendar dateToDisplayIzlaz = new GregorianCalendar();
		GregorianCalendar dateToDisplayPodne = new GregorianCalendar();
		GregorianCalendar dateToDisplayIkindija = new GregorianCalendar();
		GregorianCalendar dateToDisplayAksam = new GregorianCalendar();
		GregorianCalendar dateToDisplayJacija = new GregorianCalendar();

		dateToDisplayZora.setTime(dateZora);
		dateToDisplayIzlaz.setTime(dateIzlaz);
		dateToDisplayPodne.setTime(datePodne);
		dateToDisplayIkindija.setTime(dateIkindija);
		dateToDisplayAksam.setTime(dateAksam);
		dateToDisplayJacija.setTime(dateJacija);

		
		// offset12 shifts the first two times, offset3 the third and offset456 the last three,
		// each defaulting to 0; e.g. zora 05:12 with offset12 = -3 becomes 05:09, and jacija 23:55
		// with offset456 = 10 becomes 00:05.
		dateToDisplayZora.add(Calendar.MINUTE, settings.getInt("offset12", 0));
		dateToDisplayIzlaz.add(Calendar.MINUTE, settings.getInt("offset12", 0));
		dateToDisplayPodne.add(Calendar.MINUTE, settings.getInt("offset3", 0));
		dateToDisplayIkindija.add(Calendar.MINUTE, settings.getInt("offset456", 0));
		dateToDisplayAksam.add(Calendar.MINUTE, settings.getInt("offset456", 0));
		dateToDisplayJacija.add(Calendar.MINUTE, settings.getInt("offset456", 0));

		
		//zora
    	int hourZora = dateToDisplayZora.get(Calendar.HOUR_OF_DAY);
    	int minutesZora = dateToDisplayZora.get(Calendar.MINUTE);
		
    	//izlaz
    	int hourIzlaz = dateToDisplayIzlaz.get(Calendar.HOUR_OF_DAY);
    	int minutesIzlaz = dateToDisplayIzlaz.get(Calendar.MINUTE);
    	
    	//podne
    	int hourPodne = dateToDisplayPodne.get(Calendar.HOUR_OF_DAY);
    	int minutesPodne = dateToDisplayPodne.get(Calendar.MINUTE);
    	
    	//ikindija
    	int hourIkindija = dateToDisplayIkindija.get(Calendar.HOUR_OF_DAY);
    	int minutesIkindija = dateToDisplayIkindija.get(Calendar.MINUTE);
    	
    	//aksam
    	int hourAksam = dateToDisplayAksam.get(Calendar.HOUR_OF_DAY);
    	int minutesAksam = dateToDisplayAksam.get(Calendar.MINUTE);
    	
    	//jacija
    	int hourJacija = dateToDisplayJacija.get(Calendar.HOUR_OF_DAY);
    	int minutesJacija = dateToDisplayJacija.get(Calendar.MINUTE);

    	
    	//strings zora
    	
    	//pad with leading zero
    	String strHourZora;
        
        // Each hour and minute is padded to two digits so every time stays five characters and the
        // fixed columns read by displayMainLayout still line up.
        if(hourZora<10){
        	strHourZora="0"+Integer.toString(hourZora);
        }
        else{
        	strHourZora=Integer.toString(hourZora);
        }
        
        String strMinZora; 
        
        if(minutesZora<10){
        	strMinZora="0"+Integer.toString(minutesZora);
        }
        else{
        	strMinZora=Integer.toString(minutesZora);
        }
        
    	//strings  izlaz
    	
    	String strHourIzlaz;
        
        if(hourIzlaz<10){
        	strHourIzlaz="0"+Integer.toString(hourIzlaz);
        }
        else{
        	strHourIzlaz=Integer.toString(hourIzlaz);
        }
        
        String strMinIzlaz; 
        
        if(minutesIzlaz<10){
        	strMinIzlaz="0"+Integer.toString(minutesIzlaz);
        }
        else{
        	strMinIzlaz=Integer.toString(minutesIzlaz);
        }
        
    	//strings podne
    	
    	String strHourPodne;
        
        if(hourPodne<10){
        	strHourPodne="0"+Integer.toString(hourPodne);
        }
        else{
        	strHourPodne=Integer.toString(hourPodne);
        }
        
        String strMinPodne; 
        
        if(minutesPodne<10){
        	strMinPodne="0"+Integer.toString(minutesPodne);
        }
        else{
        	strMinPodne=Integer.toString(minutesPodne);
        }
        
    	//strings ikindija
    	
    	String strHourIkindija;
        
        if(hourIkindija<10){
        	strHourIkindija="0"+Integer.toString(hourIkindija);
        }
        else{
        	strHourIkindija=Integer.toString(hourIkindija);
        }
        
        String strMinIkindija; 
        
        if(minutesIkindija<10){
        	strMinIkindija="0"+Integer.toString(minutesIkindija);
        }
        else{
        	strMinIkindija=Integer.toString(minutesIkindija);
        }
        
    	//strings  aksam
    	
    	String strHourAksam;
        
        if(hourAksam<10){
        	strHourAksam="0"+Integer.toString(hourAksam);
        }
        else{
        	strHourAksam=Integer.toString(hourAksam);
        }
        
        String strMinAksam; 
        
        if(minutesAksam<10){
        	strMinAksam="0"+Integer.toString(minutesAksam);
        }
        else{
        	strMinAksam=Integer.toString(minutesAksam);
        }
        
    	//strings  jacija
    	
    	String strHourJacija;
        
        if(hourJacija<10){
        	strHourJacija="0"+Integer.toString(hourJacija);
        }
        else{
        	strHourJacija=Integer.toString(hourJacija);
        }
        
        String strMinJacija; 
        
        if(minutesJacija<10){
        	strMinJacija="0"+Integer.toString(minutesJacija);
        }
        else{
        	strMinJacija=Integer.toString(minutesJacija);
        }
        
		// Single spaces between the five-character times reproduce columns 6, 12, 18, 24, 30 and
		// 36.
		return dataSegment.substring(0, 6) + strHourZora+":"+strMinZora+" "+
		strHourIzlaz+":"+strMinIzlaz+" "+
		strHourPodne+":"+strMinPodne+" "+
		strHourIkindija+":"+strMinIkindija+" "+
		strHourAksam+":"+strMinAksam+" "+
		strHourJacija+":"+strMinJacija;
	        
	}

	private void checkForSponsors() {
		
	}

	/**
	 * Shows one sponsor per update, rotating through the entries sponsor1 to sponsorN, where N is
	 * the sponsorNumber preference.
	 */
	private void showSponsors(Context context, RemoteViews remoteViews) 
	{

		  SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		int brojIndex = prefs.getInt("currentSponsor", 1);
		final SharedPreferences.Editor editor = prefs.edit();
 		// The stored text is split on semicolons with surrounding whitespace dropped; a missing
 		// entry yields the placeholder as a single field, so the image branch is skipped.
 		List<String> sponzor = Arrays.asList(prefs.getString("sponsor"+brojIndex, "Sponzor nije ucitan").split("\\s*;\\s*"));
         
         // The image is shown only with more than ten fields and a sponsorNumber other than 0.
         if(sponzor.size() > 10 && prefs.getInt("sponsorNumber", 1) != 0) {
             //Decoding of Bitmap

             if(sponzor.get(10).length()>100)
             {
                 // Field 10 holds the image as Base64 and is used only when longer than 100
                 // characters; field 5 is the link opened by tapping the sponsor area.
                 byte[] decodedByte = Base64.decode(sponzor.get(10), Base64.DEFAULT);

             	 remoteViews.setImageViewBitmap(R.id.textSponzor, BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length));
             
                 remoteViews.setOnClickPendingIntent(R.id.sponsorlayout, PendingIntent.getActivity(context, 0, new Intent(Intent.ACTION_VIEW, Uri.parse(sponzor.get(5))), 0));
                 
                 }

         }
         
        //rotate current sponsor
        if (prefs.getInt("sponsorNumber", 1) > brojIndex)
       	{
        	// With sponsorNumber 3 the index goes 1, 2, 3, then back to 1; with 0 or 1 it stays at
        	// 1.
        	editor.putInt("currentSponsor", brojIndex + 1);
       	}
       else{
       	editor.putInt("currentSponsor", 1);
       }    
        
        // commit writes synchronously, so the next update reads the advanced index.
        editor.commit();
		
	}
	  
}
