package com.pelnevex.linesslots.social;

import com.pelnevex.linesslots.MainActivity;
import com.pelnevex.linesslots.PersistentStateManager;
import com.pelnevex.linesslots.layers.ContestLayer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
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
		String answer = post("status", "isContestDay", "deviceID", deviceId);
		if (answer != null) {
			String[] parts = answer.split("\\|", -1);
			isCDay = parts[0].equals("true");
			remaining = isCDay ? parts[2] : null;
			date = parts[1];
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
				todayRank = post("status", "sendScore", "deviceID", deviceId, "date", date, "score", score + "");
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
		todayRank = post("status", "sendScore", "deviceID", deviceId, "date", date, "score", stateManager.GetCredits() + "");
	}
	
	public void getPreviousResult() {
		previousRank = post("status", "getRank", "deviceID", deviceId, "date", date);
	}

	/** Posts the form fields (name, value, name, value...) to the contest url; null on failure. */
	private String post(String... fields) {
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		for (int i = 0; i < fields.length; i += 2) {
			form.add(new BasicNameValuePair(fields[i], fields[i + 1]));
		}
		try {
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(form));
			return EntityUtils.toString(new DefaultHttpClient().execute(post).getEntity());
		} catch (Exception e) {
			return null;
		}
	}

	public void setContestLayer(ContestLayer contestLayer) {
		this.contestLayer = contestLayer;
	}
}
