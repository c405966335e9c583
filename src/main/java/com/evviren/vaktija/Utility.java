/*
 * Checks a news endpoint and shows each news item at most once in a dialog. When the item's id is
 * new, checkForNews adds it to the "newsDisplayed" preference, shows the text, and offers a button
 * that opens buttonLink in a browser. A second request, started at the same time, replaces
 * buttonLink with the link the server returns, so the button uses that link only if the request
 * finished before the tap.
 */
package com.evviren.vaktija;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class Utility {

	private String PREFS_NAME = "vaktijaPreferences";

    public static final boolean LOGGER = true;
    public static final String TAG = "VaktijaLogger";
    
    //pokrece page u browseru na buttonLink link ukoliko postoji obavijest
    public String buttonLink = "http://app-server.example/news_show.php";
    

	
	public void checkForNews(final Context context) {
		

			AsyncHttpClient client = new AsyncHttpClient();
			
			client.get("http://app-server.example/news.php", new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(String response) {
					
				// The response is read by position: characters 1 to 4 must be "news", 5 to 8 are
				// the id, and 9 up to the last character, excluded, are the text. For example,
				// "xnewsABCDmsgy" gives id "ABCD" and text "msg".
				if(response.length()>5){	
					if(response.substring(1,5).equals("news")) {

						AsyncHttpClient client = new AsyncHttpClient();
						
						client.get("http://app-server.example/news_link.php", new AsyncHttpResponseHandler() {
							@Override
							public void onSuccess(String response) {
								
								// Quotes and backslashes are stripped from the returned link
								// before it replaces the field.
								String buttonLink = response.replace("\"", "");
								buttonLink = buttonLink.replace("\\", "");
								Utility.this.buttonLink = buttonLink;
							}
						});
						

				        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				        
				        SharedPreferences.Editor prefsSystem = prefs.edit();
				    	
				        String newsDisplayed = prefs.getString("newsDisplayed", "");
				        
				        //upisi id obavijesti ako vec ne postoji
				    	String id = response.substring(5,9);
				    	
				    	String text = response.substring(9,response.length()-1);

				    	
						// newsDisplayed is a comma-joined list of shown ids such as ",ABCD,EFGH";
						// contains is a substring test, so an id already in the list shows
						// nothing.
						if(newsDisplayed.contains(id)) {
							
				    	} else {
					    	
					    	prefsSystem.putString("newsDisplayed", newsDisplayed+","+id);
					    	prefsSystem.putBoolean("newsAvailable", false);
					    	prefsSystem.commit();
				        
					        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
					        alertDialog.setTitle("Vaktija - vijesti");
					        
				        	alertDialog.setMessage(text);

					        alertDialog.setIcon(R.drawable.icon);
					        
					        //nazad
					        alertDialog.setButton("Nazad", new DialogInterface.OnClickListener() {
					            public void onClick(DialogInterface dialog, int which) {
					            alertDialog.dismiss();
					            return;
					            }
					         });
					        
					        //vise...
					        alertDialog.setButton2("Više...", new DialogInterface.OnClickListener() {
					        	
					            public void onClick(DialogInterface dialog, int which) {
					            
					            	// buttonLink is read when the button is tapped, not when the
					            	// dialog is built.
					            	Intent browserIntent =
					            			new Intent(Intent.ACTION_VIEW, Uri.parse(buttonLink));
					            context.startActivity(browserIntent);
					            }
					         });
	
					        alertDialog.show();
				        }


				    	
					}
				}
				}
			});


	}
}
