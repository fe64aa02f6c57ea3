/*
 * Posts a device's score to a scores server on a background thread and shows the server's
 * leaderboard page in a WebView. showLeaderboard makes the views visible, posts the score without
 * asking for a rank, then loads the list page for the same app name, score and device ID half a
 * second later. getCurrentRank posts the same form with returnRank set to true and passes the
 * parsed integer reply to a callback.
 */
package com.pelnevex.linesslots.social;

import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.pelnevex.linesslots.layers.IRankResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class LeaderboardManager {

	private WebView leaderboardView;
	private String uniqueID;
	/**
	 * Set by showLeaderboard and hideLeaderboard only; nothing in this class reads it.
	 */
	public boolean isVisible = false;
	private LinearLayout leaderboardLayout;

	/**
	 * Sent as a form field and also used as a path segment of the list URL.
	 */
	String appName = "bigmachinespin";

	public LeaderboardManager(WebView leaderboardView, LinearLayout leaderboardLayout, String uniqueID) {
		this.leaderboardView = leaderboardView;
		this.leaderboardLayout = leaderboardLayout;
		this.uniqueID = uniqueID;
	}

	public void initialize() {
		leaderboardView.setWebViewClient(new WebViewClient() {
			// Loads each clicked link in this same view, so leaderboard navigation stays inside
			// it.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// keep navigation inside the leaderboard view
				view.loadUrl(url);
				return false;
			}
		});
		leaderboardView.getSettings().setJavaScriptEnabled(true);
	}

	public void showLeaderboard(final int scoreValue) {
		isVisible = true;
		leaderboardLayout.setVisibility(View.VISIBLE);
		leaderboardView.setVisibility(View.VISIBLE);
		// For example, 1500 becomes "1500", which goes into both the form and the URL.
		final String score = scoreValue+"";

		postData(uniqueID, score, appName, false, null);

		// A Handler built with no arguments binds to the calling thread's Looper, so this method
		// has to run on a thread that has one, such as the UI thread.
		Handler handler = new Handler(); 
		handler.postDelayed(new Runnable() { 
			public void run() { 
				// With score "1500" and ID "abc", the path is
				// "/leaderboards/showList/bigmachinespin/1500/abc/".
				leaderboardView.loadUrl(System.getProperty("linesslots.leaderboardUrl", "http://leaderboards.scores.example")+"/leaderboards/showList/"+appName+"/"+score+"/"+uniqueID+"/");
			} 
		}, 500); 
	}

	public void hideLeaderboard() {
		isVisible = false;
		leaderboardLayout.setVisibility(View.GONE);
		leaderboardView.setVisibility(View.GONE);
	}

	/**
	 * Returns at once; the callback is called later, only if the reply parses.
	 */
	public void getCurrentRank(int score, IRankResult callback) {
		postData(uniqueID, score+"", appName, true, callback);
	}

	public void postData(final String deviceId, final String score, final String appName, final Boolean returnRank, final IRankResult rankResult) {
		new Thread(new Runnable() {
			public void run() {
				// Create a new HttpClient and Post Header
				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(System.getProperty("linesslots.scoresUrl", "http://www.scores.example")+"/android/scoreToDBNew.php");
				httppost.setHeader("Content-Type", "application/x-www-form-urlencoded");

				try {

					// Add your data
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
					nameValuePairs.add(new BasicNameValuePair("status", "postScore"));
					nameValuePairs.add(new BasicNameValuePair("deviceID", deviceId));
					nameValuePairs.add(new BasicNameValuePair("score", score));
					nameValuePairs.add(new BasicNameValuePair("appName", appName));
					nameValuePairs.add(new BasicNameValuePair("returnRank", returnRank.toString()));

					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

					// Execute HTTP Post Request
					HttpResponse response = httpclient.execute(httppost);
					// Without a callback, the response body is never read.
					if (rankResult != null) {

						try {
							// parseInt does not trim, so a body such as "12\n" fails and the
							// callback is skipped.
							int rank = Integer.parseInt(EntityUtils.toString(response.getEntity()));
							// Runs on the worker thread, so a callback that touches views must
							// switch to the UI thread itself.
							rankResult.getResult(rank);
						}
						catch (Exception e) {
						}
					}

				} catch (ClientProtocolException e) {
				} catch (IOException e) {
				} finally {
					// Each post has its own client; shutting it down releases its connection.
					httpclient.getConnectionManager().shutdown();
				}
			}
		}).start();

	}
}
