// Stand-in for the GameAnalytics Android SDK's GameAnalytics class, written for this project; nothing is sent, sessions and design events are kept in memory.
package com.gameanalytics.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Records what the game reports: whether it was initialised, whether a session runs, how many
 * sessions were started, and every design event (id and optional value) in order. startSession
 * while a session already runs keeps that session and does not count a new one.
 */
public final class GameAnalytics {

	private static final Object LOCK = new Object();

	private static boolean initialised;
	private static String gameKey;
	private static String secretKey;
	private static boolean sessionStarted;
	private static int sessionsStarted;
	private static final List<String> eventIds = new ArrayList<String>();
	private static final List<Float> eventValues = new ArrayList<Float>();

	private GameAnalytics() {
	}

	public static void initialise(Context context, String gameKey, String secretKey) {
		synchronized (LOCK) {
			initialised = true;
			GameAnalytics.gameKey = gameKey;
			GameAnalytics.secretKey = secretKey;
		}
	}

	public static void startSession(Context context) {
		synchronized (LOCK) {
			if (!sessionStarted) {
				sessionStarted = true;
				sessionsStarted++;
			}
		}
	}

	public static void stopSession() {
		synchronized (LOCK) {
			sessionStarted = false;
		}
	}

	public static void newDesignEvent(String eventId) {
		record(eventId, null);
	}

	public static void newDesignEvent(String eventId, Float value) {
		record(eventId, value);
	}

	private static void record(String eventId, Float value) {
		synchronized (LOCK) {
			eventIds.add(eventId);
			eventValues.add(value);
		}
	}

	// ---- state a test can read ----

	/** Ids of all design events so far, oldest first (a copy). */
	public static List<String> getDesignEvents() {
		synchronized (LOCK) {
			return new ArrayList<String>(eventIds);
		}
	}

	/** Number of design events with exactly this id. */
	public static int countDesignEvents(String eventId) {
		synchronized (LOCK) {
			int n = 0;
			for (String id : eventIds) {
				if (java.util.Objects.equals(id, eventId)) {
					n++;
				}
			}
			return n;
		}
	}

	/** Forgets everything, for tests. */
	public static void reset() {
		synchronized (LOCK) {
			initialised = false;
			gameKey = null;
			secretKey = null;
			sessionStarted = false;
			sessionsStarted = 0;
			eventIds.clear();
			eventValues.clear();
		}
	}
}
