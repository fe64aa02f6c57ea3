// Stand-in for the GameAnalytics Android SDK's GameAnalytics class, written for this project; nothing is sent, design events are kept in memory.
package com.gameanalytics.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the id of every design event the game reports, in order.
 */
public final class GameAnalytics {

	private static final Object LOCK = new Object();

	private static final List<String> eventIds = new ArrayList<String>();

	private GameAnalytics() {
	}

	public static void initialise(Context context, String gameKey, String secretKey) {
	}

	public static void startSession(Context context) {
	}

	public static void stopSession() {
	}

	public static void newDesignEvent(String eventId) {
		record(eventId);
	}

	public static void newDesignEvent(String eventId, Float value) {
		record(eventId);
	}

	private static void record(String eventId) {
		synchronized (LOCK) {
			eventIds.add(eventId);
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
			eventIds.clear();
		}
	}
}
