/*
 * Downloads sponsor records from a server in two background steps and keeps them in the app's
 * shared preferences. checkForSponsors starts a task that reads a revision number from one XML
 * feed and saves it as "revision". It then compares the stored "revision" with "revisionLocal"
 * and, when the local one is lower, starts a second task that parses every record element of the
 * sponsor feed. Each parsed record is handed from the background thread to onProgressUpdate, which
 * writes it as one semicolon-joined string under "sponsor" plus its id. The sponsor task finally
 * saves the record count and copies "revision" into "revisionLocal", and both tasks use the outer
 * class's string fields as scratch space while parsing.
 */
package com.evviren.vaktija;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SponsorLoader {

	private static final String TAG = "VaktijaSponsor";
	private static final String PREFS_NAME = "vaktijaPreferences";
	public static final String QUERY_OPTIONS = "?appid=YOUR_APP_ID";
	public static final String SERVER_URL = "http://demo-server.example/";
	public static final String QUERY_URL_REVISION="http://app-server.example/revision.xml";

	public static final String QUERY_URL="http://app-server.example/sponsors.xml"; 
	public static final String QUERY_FILE = "xmlquery.cgi";
	public static final String APP_ID = "YOUR_APP_ID";  
	
	Context context;
	public boolean downloadSponsors = false;
	/**
	 * Loaded from preferences in checkForSponsors; the sponsor feed is fetched only when
	 * localRevision is below remoteRevision.
	 */
	public 	int remoteRevision,localRevision;
	
	/**
	 * The given Context is kept in the context field, which both tasks later use to reach the same
	 * preferences file.
	 */
	public void checkForSponsors(Context _context) {
		context=_context;
		Log.i(TAG, "Query server...");
		
		AsyncDownloaderRevision at = new AsyncDownloaderRevision();
        Log.i(TAG, "Pocinje download revision.xmla-a...");
        at.execute();
	       
        // The revision task saves "revision" asynchronously, so the value read here can be the one
        // saved by an earlier call.
        SharedPreferences prefs = _context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        
		// The defaults make a first run download: with no stored keys, remote is 1 and local is 0,
		// and 0 < 1 starts the sponsor task. Both stored values must be decimal integer strings,
		// or parseInt throws NumberFormatException.
		remoteRevision = Integer.parseInt(prefs.getString("revision", "1"));
		localRevision = Integer.parseInt(prefs.getString("revisionLocal", "0"));
		
		
		if (localRevision<remoteRevision) {
			AsyncDownloader sponsorTask = new AsyncDownloader();
	        try {
				// A zero timeout makes get return only if the revision task has already finished;
				// otherwise TimeoutException is caught and printed, and the sponsor task is
				// started either way.
				at.get(0, TimeUnit.SECONDS);
				
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			} catch (TimeoutException e) {
				e.printStackTrace();
			}  
			sponsorTask.execute();
		}
		
	}
		
		
		
	/**
	 * Reads the revision feed and publishes the revision attribute of each record element, which
	 * onProgressUpdate then saves.
	 */
	private class AsyncDownloaderRevision extends AsyncTask<Object, String, Integer> {

		
		@Override
		protected Integer doInBackground(Object... locations) {
		
			// Returns the record count, or 0 when the download or the parse fails.
			return tryParsingXmlData(tryDownloadingXmlData());
		}

		private XmlPullParser tryDownloadingXmlData() {
			
			try {
				Log.i(TAG, "Now downloading..." + QUERY_URL_REVISION);
		
				XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();

				XmlPullParser parser = pullParserFactory.newPullParser();
				// Connection and HTTP failures surface here as IOException, which is logged and
				// turns the result into null.
				InputStream is = downloadUrl(QUERY_URL_REVISION);
				// A null encoding lets the parser detect the encoding from the XML itself.
				parser.setInput(is, null);
				
				return parser;
			} catch (XmlPullParserException e) {
				Log.e(TAG, "XmlPullParserExecption", e);
			} catch (IOException e) {
				Log.e(TAG, "XmlPullParserExecption", e);
			}
			
			return null;
		}

		private InputStream downloadUrl(final String urlString)
				throws IOException {
		
			java.net.URL url = new URL(urlString);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(10000); // milliseconds
			conn.setConnectTimeout(20000); // milliseconds
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			conn.connect();

			return conn.getInputStream();
		
		}

		private int tryParsingXmlData(XmlPullParser parser) {
			
			// A null parser means the download failed; parse errors are logged as well, so both
			// cases return 0 instead of throwing.
			if (parser != null) {
				try {
					return processReceivedData(parser);
				} catch (XmlPullParserException e) {
					Log.e(TAG, "Pull Parser failure", e);
				} catch (IOException e) {
					Log.e(TAG, "IO Exception parsing XML", e);
				}
			}
			return 0;
		}
		
		private int processReceivedData(XmlPullParser parser)
				throws XmlPullParserException, IOException {
			
			
			int numberOfRecords = 0;

			// Starting at -1, which matches no case, makes the first pass only call next and so
			// move the parser onto its first event.
			int eventType = -1;

			while (eventType != XmlPullParser.END_DOCUMENT) {
				// getName is null for text events, but name is only dereferenced in the tag cases.
				String name = parser.getName();
			
				switch (eventType) {

				case XmlPullParser.START_TAG:
					
					// The attribute value is null when the record lacks it.
					if (name.equals("record")) {
						revision = parser.getAttributeValue(null, "revision");
					}

					break;
				case XmlPullParser.TEXT:
					innerData = innerData + parser.getText();
					break;
				case XmlPullParser.END_TAG:
					if (name.equals("record")) {
						
						numberOfRecords++;
						// One publish per closing record tag; with several records, the last one
						// published is the value saved last.
						publishProgress(revision);
					}
					break;
				}
				eventType = parser.next();
			}
			
			// An empty progress array tells onProgressUpdate to log that nothing was downloaded.
			if (numberOfRecords == 0)
				publishProgress(new String[]{});

		
			
			Log.i(TAG, "Finished processing " + numberOfRecords + " records.");
			return numberOfRecords;
		}

		protected void onProgressUpdate(String... revision) {
			if (revision.length == 0)
				Log.i(TAG, "No data downloaded");
			// Runs on the UI thread and stores the single revision value in the field and in the
			// "revision" preference that checkForSponsors compares with "revisionLocal".
			if (revision.length == 1) {

				
				
				SponsorLoader.this.revision = revision[0];

				SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor prefsSystem = prefs.edit();
				prefsSystem.putString("revision", SponsorLoader.this.revision);
				// commit writes before returning, so the new value is in place for the next
				// checkForSponsors call.
				prefsSystem.commit();
				
				Log.i(TAG, String.valueOf(SponsorLoader.this.revision));
				Log.i(TAG, "Zavrsio download revision.xmla-a...");
			}

			super.onProgressUpdate(revision);
		}

	}
		
		
	// DESIGN ENTITY START
		
	String id="",
			startdate="",
			stopdate="",
			name="",
			text="",
			url="",
			imgurl="",
			image="",
			phone="",
			duration="",
			other1="",
			other2="",
			other3="",
			other4="",
			other5="",
			other6="",
			other7="",
			other8="",
			other9="",
			innerData="",
			revision="";
	
	

	// DESIGN ENTITY END
	
	private class AsyncDownloader extends AsyncTask<Object, String, Integer> {

		
		@Override
		protected Integer doInBackground(Object... locations) {
		
			// Same download-then-parse path as the revision task, run against the sponsor feed;
			// returns the number of records, or 0 on failure.
			return tryParsingXmlData(tryDownloadingXmlData());
		}

		private XmlPullParser tryDownloadingXmlData() {
			
			try {
				Log.i(TAG, "Now downloading..." + QUERY_URL);
				
				XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();

				XmlPullParser parser = pullParserFactory.newPullParser();
				InputStream is = downloadUrl(QUERY_URL);
				parser.setInput(is, null);
				
				return parser;
			} catch (XmlPullParserException e) {
				Log.e(TAG, "XmlPullParserExecption", e);
			} catch (IOException e) {
				Log.e(TAG, "XmlPullParserExecption", e);
			}
			
			return null;
		}

		private InputStream downloadUrl(final String urlString)
				throws IOException {
		
			java.net.URL url = new URL(urlString);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(10000); // milliseconds
			conn.setConnectTimeout(20000); // milliseconds
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			conn.connect();

			return conn.getInputStream();
		
		}

		private int tryParsingXmlData(XmlPullParser parser) {
			
			if (parser != null) {
				try {
					return processReceivedData(parser);
				} catch (XmlPullParserException e) {
					Log.e(TAG, "Pull Parser failure", e);
				} catch (IOException e) {
					Log.e(TAG, "IO Exception parsing XML", e);
				}
			}
			return 0;
		}
		
		private int processReceivedData(XmlPullParser parser)
				throws XmlPullParserException, IOException {
			
			
			int numberOfRecords = 0;

			int eventType = -1;

			while (eventType != XmlPullParser.END_DOCUMENT) {
				String name = parser.getName();
			
				switch (eventType) {

				case XmlPullParser.START_TAG:
					
					if (name.equals("record")) {
						
						// innerData is cleared at each record start, so text collected before or
						// between records is dropped and only text inside this record is
						// published.
						innerData = "";
						// Each getAttributeValue yields null for a missing attribute;
						// onProgressUpdate turns those nulls into empty strings.
						id = parser.getAttributeValue(null, "id");
						
						startdate = parser.getAttributeValue(null, "startdate");
						
						stopdate = parser.getAttributeValue(null, "stopdate");
						
						// Qualified because name is also the local variable holding the tag name.
						SponsorLoader.this.name = parser.getAttributeValue(null, "name");
						
						text = parser.getAttributeValue(null, "text");
						
						url = parser.getAttributeValue(null, "url");
						
						imgurl = parser.getAttributeValue(null, "imgurl");
						
						image = parser.getAttributeValue(null, "image");
						
						phone = parser.getAttributeValue(null, "phone");
						
						duration = parser.getAttributeValue(null, "duration");
						
						other1 = parser.getAttributeValue(null, "other1");
						
						other2 = parser.getAttributeValue(null, "other2");
						
						other3 = parser.getAttributeValue(null, "other3");
						
						other4 = parser.getAttributeValue(null, "other4");
						
						other5 = parser.getAttributeValue(null, "other5");
						
						other6 = parser.getAttributeValue(null, "other6");
						
						other7 = parser.getAttributeValue(null, "other7");
						
						other8 = parser.getAttributeValue(null, "other8");
						
						other9 = parser.getAttributeValue(null, "other9");

					}

					break;
				case XmlPullParser.TEXT:
					innerData = innerData + parser.getText();
					break;
				case XmlPullParser.END_TAG:
					if (name.equals("record")) {
						
						numberOfRecords++;
						// Publishes exactly 20 values in a fixed order; onProgressUpdate checks
						// that count and reads fields by index, so adding or reordering one means
						// changing both places.
						publishProgress(id,startdate,stopdate,SponsorLoader.this.name,text,url,imgurl,image,phone,duration,other1,other2,other3,other4,other5,other6,other7,other8,other9,innerData);
					}
					break;
				}
				eventType = parser.next();
			}
			
			if (numberOfRecords == 0)
				publishProgress(new String[]{});

			Log.i(TAG, "Finished processing " + numberOfRecords + " records.");
			
			// Reached only when the whole feed parsed without an exception, so a failed parse
			// leaves "revisionLocal" unchanged and the next checkForSponsors call downloads again.
			SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsSystem = prefs.edit();
			prefsSystem.putInt("sponsorNumber", numberOfRecords);
			// Copying the revision into "revisionLocal" makes the two equal, for example 3 and 3,
			// so later checks skip the download until the revision feed reports a higher number;
			// this happens even when zero records were found.
			prefsSystem.putString("revisionLocal", prefs.getString("revision", "1"));
			prefsSystem.commit();
			
			return numberOfRecords;
		}

		protected void onProgressUpdate(String... str) {
			if (str.length == 0)
				Log.i(TAG, "No data downloaded");
			// Only a full 20-value record is stored; the empty array from a feed without records
			// is only logged.
			if (str.length == 20) {

				
				
				// Objects.toString maps null attributes to "", so absent fields become empty
				// segments.
				String id = Objects.toString(str[0], "");
				String startdate = Objects.toString(str[1], "");
				String stopdate = Objects.toString(str[2], "");
				String name = Objects.toString(str[3], "");
				String text = Objects.toString(str[4], "");
				String url = Objects.toString(str[5], "");
				String imgurl = Objects.toString(str[6], "");
				String image = Objects.toString(str[7], "");
				String phone = Objects.toString(str[8], "");
				String duration = Objects.toString(str[9], "");
				String other1 = Objects.toString(str[10], "");
				String other2 = Objects.toString(str[11], "");
				String other3 = Objects.toString(str[12], "");
				String other4 = Objects.toString(str[13], "");
				String other5 = Objects.toString(str[14], "");
				String other6 = Objects.toString(str[15], "");
				String other7 = Objects.toString(str[16], "");
				String other8 = Objects.toString(str[17], "");
				String other9 = Objects.toString(str[18], "");
				String innerData = Objects.toString(str[19], "");

				SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor prefsSystem = prefs.edit();
				// The key is "sponsor" plus the id, so a record that repeats an id overwrites the
				// earlier one, and a record without an id is stored under plain "sponsor". The
				// value is the 20 fields in order, each followed by ";". For example, id 7 with
				// only name "A" gives key "sponsor7" and the value "7;;;A;" followed by 16 more
				// ";".
				prefsSystem.putString("sponsor"+id, id + ";" + 
													startdate + ";" + 
													stopdate + ";" + 
													name + ";" + 
													text + ";" + 
													url + ";" + 
													imgurl + ";" + 
													image + ";" + 
													phone + ";" + 
													duration + ";" + 
													other1 + ";" + 
													other2 + ";" + 
													other3 + ";" + 
													other4 + ";" + 
													other5 + ";" + 
													other6 + ";" + 
													other7 + ";" + 
													other8 + ";" + 
													other9 + ";" + 
													innerData + ";" );
				prefsSystem.commit();
				
				Log.i(TAG, id);
				Log.i(TAG, startdate);
				Log.i(TAG, stopdate);
				Log.i(TAG, name);
				Log.i(TAG, text);
				Log.i(TAG, url);
				Log.i(TAG, imgurl);
				Log.i(TAG, image);
				Log.i(TAG, phone);
				Log.i(TAG, duration);
				Log.i(TAG, other1);
				Log.i(TAG, other2);
				Log.i(TAG, other3);
				Log.i(TAG, other4);
				Log.i(TAG, other5);
				Log.i(TAG, other6);
				Log.i(TAG, other7);
				Log.i(TAG, other8);
				Log.i(TAG, other9);
				Log.i(TAG, innerData);
				
			}

			super.onProgressUpdate(str);
		}

	}
	
}
