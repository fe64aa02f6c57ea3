package com.pelnevex.linesslots.social;

import com.pelnevex.linesslots.MainActivity;
import com.pelnevex.linesslots.PersistentStateManager;
import com.pelnevex.linesslots.layers.ContestLayer;

import java.util.Arrays;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Talks to the contest server with one form post per question, keyed by "status": isContestDay
 * (answers "true|date|time left" or "false|date of the last contest the device joined"),
 * sendScore (answers the device's rank that day) and getRank. The server is asked off the UI
 * thread and the contest layer is shown on it.
 */
public class ContestManager {
	
	private ContestLayer contestLayer;
	String url = System.getProperty("linesslots.contestUrl", "http://www.contests.example/vegascontest");
	private boolean isCDay;
	private String deviceId;
	private MainActivity context;
	private String todayRank, previousRank, date, remaining;
	private PersistentStateManager stateManager;
	
	public ContestManager(PersistentStateManager stateManager, String deviceId, MainActivity context) {
		
		this.stateManager = stateManager;
		this.deviceId = deviceId;
		this.context = context;
	}
	
	public void checkForContest() {
		new Thread(new Runnable() {
			public void run() {
				isContestDay();
				// date stays null while the server can't be reached, and then nothing is shown
				if (date == null) {
					return;
				}
				if (isCDay && !alreadyInContestDay()) {
					notifyContestDay();
				} else if (isCDay) {
					getResult();
					showTodayResult();
				} else if (alreadyInContestDay() && !alreadyShownResult()) {
					getPreviousResult();
					showPreviousResult();
				}
			}
		}).start();
	}

	
	public void isContestDay() {
		try {
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(Arrays.asList(new BasicNameValuePair("status", "isContestDay"), new BasicNameValuePair("deviceID", deviceId))));
			String[] answer = EntityUtils.toString(new DefaultHttpClient().execute(post).getEntity()).split("\\|", -1);
			isCDay = answer[0].equals("true");
			remaining = isCDay ? answer[2] : null;
			date = answer[1];
		} catch (Exception e) {
		}
	}
	
	public boolean alreadyInContestDay() {
		
		return stateManager.getContestDay();
	}
	
	public void notifyContestDay() {
		getResult();
		final int rank;
		try {
			rank = Integer.parseInt(todayRank);
		} catch (NumberFormatException e) {
			return;
		}
		stateManager.setContestDay(true);
		stateManager.setShownResult(false);
		context.runOnUiThread(new Runnable() {
			public void run() {
				contestLayer.showWelcome(rank, remaining);
			}
		});
	}
	
	public void sendScore(final int score) {
		if (!isCDay) {
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpPost post = new HttpPost(url);
					post.setEntity(new UrlEncodedFormEntity(Arrays.asList(new BasicNameValuePair("status", "sendScore"), new BasicNameValuePair("deviceID", deviceId), new BasicNameValuePair("date", date), new BasicNameValuePair("score", score + ""))));
					todayRank = EntityUtils.toString(new DefaultHttpClient().execute(post).getEntity());
				} catch (Exception e) {
				}
			}
		}).start();
	}
	
	public boolean alreadyShownResult() {
		
		return stateManager.getShownResult();
	}
	
	public void showTodayResult() {
		final int rank;
		try {
			rank = Integer.parseInt(todayRank);
		} catch (NumberFormatException e) {
			return;
		}
		context.runOnUiThread(new Runnable() {
			public void run() {
				contestLayer.showResult(rank);
			}
		});
	}
	
	/**
	 * Ranks 1-5 get the congratulations, which credit the prize; the flags are stored first so
	 * that it is credited only once.
	 */
	public void showPreviousResult() {
		final int rank;
		try {
			rank = Integer.parseInt(previousRank);
		} catch (NumberFormatException e) {
			return;
		}
		stateManager.setShownResult(true);
		stateManager.setContestDay(false);
		context.runOnUiThread(new Runnable() {
			public void run() {
				if (rank >= 1 && rank <= 5) {
					contestLayer.showCongrats(rank);
				} else if (rank > 5) {
					contestLayer.showResult(rank);
				}
			}
		});
	}
	
	/** Sends the stored credits as today's score and keeps the rank the server answers. */
	public void getResult() {
		try {
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(Arrays.asList(new BasicNameValuePair("status", "sendScore"), new BasicNameValuePair("deviceID", deviceId), new BasicNameValuePair("date", date), new BasicNameValuePair("score", stateManager.GetCredits() + ""))));
			todayRank = EntityUtils.toString(new DefaultHttpClient().execute(post).getEntity());
		} catch (Exception e) {
		}
	}
	
	public void getPreviousResult() {
		try {
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(Arrays.asList(new BasicNameValuePair("status", "getRank"), new BasicNameValuePair("deviceID", deviceId), new BasicNameValuePair("date", date))));
			previousRank = EntityUtils.toString(new DefaultHttpClient().execute(post).getEntity());
		} catch (Exception e) {
		}
	}

	public void setContestLayer(ContestLayer contestLayer) {
		this.contestLayer = contestLayer;
	}
}
