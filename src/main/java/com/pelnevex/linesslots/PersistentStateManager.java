/*
 * Keeps the game's saved state in SharedPreferences under fixed string keys: jackpots, credits,
 * timers, counters and on/off flags. Each setter writes one value through PutInt, PutLong or
 * PutBoolean, and each of those opens an editor and commits at once. Most numeric getters read
 * with a sentinel default, -1, or 0 for the jackpots. When they see it, they write a fallback
 * back, so the key exists from then on. The boolean getters, and the power-up and last-time
 * getters, return their default without saving it. Nothing is cached in fields, so every call
 * reads or writes the preferences directly.
 */
package com.pelnevex.linesslots;

import android.content.SharedPreferences;

import java.util.Date;

public class PersistentStateManager {
    /**
     * The first six keys are static and package-visible, so other classes in this package can
     * address the same entries; the remaining keys are private to this class.
     */
    static String bonusTimeKey = "bonusTime";
    static String creditsKey = "credits";
    static String grandJackpotKey = "grandJackpot";
    static String emeraldsJackpotKey = "emeraldsJackpot";
    static String fortuneJackpotKey = "fortuneJackpot";
    static String caesarsJackpotKey = "caesarsJackpot";
    private String vungleTimeKey = "vungleTime";
    private String vungleCounterKey = "vungleCounter";
    private String vungleLastTimeKey = "vungleLastTime";
    private String notificationsKey = "notifications";
    private String startCounterKey = "newstartCounter";
    private String contestDayKey = "contestDay";
    private String shownResultKey = "shownResult";
    private String levelKey = "level";
    private String pointsKey = "points";
    private String categoryKey = "category";
    private String powerupIndexKey = "powerupIndex";
    private String powerupRemainingKey = "powerupRemaining";
    private String lastTimeKey = "lastTime";
    private String todayResultCountKey = "todayResultCount";
    private String firstTimeKey = "firstTimePopup";

    /**
     * All state lives in this preferences object; the class holds no copies, so a getter always
     * returns the latest committed value.
     */
    private SharedPreferences sharedPreferences;

    public PersistentStateManager(SharedPreferences preferences) {
        sharedPreferences = preferences;
    }

    /**
     * Each call opens its own editor and commits synchronously, so several puts in a row mean
     * several separate writes; the boolean result of commit is ignored.
     */
    protected void PutInt(String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }
    protected void PutLong(String key, long value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    private void PutBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void SetGrandJackpot(int value) {
        PutInt(grandJackpotKey, value);
    }

    public void SetEmeraldsJackpot(int value) {
        PutInt(emeraldsJackpotKey, value);
    }

    public void SetCaesarsJackpot(int value) {
        PutInt(caesarsJackpotKey, value);
    }

    public void SetFortuneJackpot(int value) {
        PutInt(fortuneJackpotKey, value);
    }

    /**
     * A stored 0 is treated as unset, so a jackpot of 0 can never be kept. Reading it resets the
     * value to the machine's default in MachineDefaults and saves that.
     */
    public int GetGrandJackpot() {
        int p =  sharedPreferences.getInt(grandJackpotKey, 0);
        if (p == 0) {
            SetGrandJackpot(MachineDefaults.grandJackpot);
            p = MachineDefaults.grandJackpot;
        }
        return p;
    }
    /**
     * Uses the same zero-as-unset rule as the grand jackpot, falling back to the emeralds default
     * from MachineDefaults.
     */
    public int GetEmeraldsJackpot() {
        int p = sharedPreferences.getInt(emeraldsJackpotKey, 0);
        if (p == 0) {
            SetEmeraldsJackpot(MachineDefaults.emeraldsJackpot);
            p = MachineDefaults.emeraldsJackpot;
        }
        return p;
    }
    /**
     * Uses the same zero-as-unset rule, with the fortune default.
     */
    public int GetFortuneJackpot() {
        int p = sharedPreferences.getInt(fortuneJackpotKey, 0);
        if (p == 0) {
            SetFortuneJackpot(MachineDefaults.fortuneJackpot);
            p = MachineDefaults.fortuneJackpot;
        }
        return p;
    }
    /**
     * Uses the same zero-as-unset rule, with the caesars default.
     */
    public int GetCaesarsJackpot() {
        int p = sharedPreferences.getInt(caesarsJackpotKey, 0);
        if (p == 0) {
            SetCaesarsJackpot(MachineDefaults.caesarsJackpot);
            p = MachineDefaults.caesarsJackpot;
        }
        return p;
    }

    public void SetCredits(int c) {
        PutInt(creditsKey, c);
    }

    public int GetCredits() {
        // -1 marks a missing key. Any negative stored value, not only a missing one, is replaced
        // by the default credits and saved. A stored 0 is kept.
        int c =  sharedPreferences.getInt(creditsKey, -1);
        if (c < 0) {
            SetCredits(MachineDefaults.credits);
            c = MachineDefaults.credits;
        }
        return c;
    }

    public void SetBonusTime(long c) {
        PutLong(bonusTimeKey, c);
    }

    /**
     * Any negative stored time, including the -1 returned for a missing key, becomes 0 and is
     * saved. For example, with nothing stored: getLong gives -1, 0 is written, and 0 is returned.
     */
    public long GetBonusTime() {
        long  c =  sharedPreferences.getLong(bonusTimeKey, -1);
        if (c < 0) {
            SetBonusTime(0);
            c = 0;
        }
        return c;
    }

    public void SetVungleTime(long c) {
        PutLong(vungleTimeKey, c);
    }

    /**
     * Follows the same negative-to-zero rule as the bonus time and saves the 0.
     */
    public long GetVungleTime() {
        long  c =  sharedPreferences.getLong(vungleTimeKey, -1);
        if (c < 0) {
            SetVungleTime(0);
            c = 0;
        }
        return c;
    }
    public void SetVungleCounter(int c) {
        PutInt(vungleCounterKey, c);
    }

    /**
     * A missing or negative counter is reset to 0 and saved before it is returned.
     */
    public int GetVungleCounter() {
        int  c =  sharedPreferences.getInt(vungleCounterKey, -1);
        if (c < 0) {
            SetVungleCounter(0);
            c = 0;
        }
        return c;
    }

    public void SetLastVungleTime(long time) {
        PutLong(vungleLastTimeKey, time);
    }

    /**
     * A missing or negative timestamp reads as 0 and is saved, so callers never see -1.
     */
    public long GetLastVungleTime() {
        long c = sharedPreferences.getLong(vungleLastTimeKey, -1);
        if (c < 0) {
            SetLastVungleTime(0);
            c = 0;
        }
        return c;
    }

    public void SetNotifications(boolean n) {
        PutBoolean(notificationsKey, n);
    }

    /**
     * A missing key reads as true, so notifications count as on until they are explicitly set
     * false; the default is not written back.
     */
    public boolean GetNotifications() {
        return sharedPreferences.getBoolean(notificationsKey, true);
    }

    /**
     * A missing or negative start counter becomes 0 and is saved.
     */
    public int getStartCounter() {
        int  c =  sharedPreferences.getInt(startCounterKey, -1);
        if (c < 0) {
            setStartCounter(0);
            c = 0;
        }
        return c;
    }

    public void setStartCounter(int value) {
        PutInt(startCounterKey, value);
    }

    public void setShownResult(boolean b) {
        PutBoolean(shownResultKey, b);
    }

    /**
     * Defaults to true when unset, and nothing is written on read.
     */
    public boolean getShownResult() {
        return sharedPreferences.getBoolean(shownResultKey, true);
    }

    public void setContestDay(boolean b) {
        PutBoolean(contestDayKey, b);
    }

    /**
     * Defaults to false when unset, and nothing is written on read.
     */
    public boolean getContestDay() {
        return sharedPreferences.getBoolean(contestDayKey, false);
    }

    public void setLevel(int level) {
        PutInt(levelKey, level);
    }

    /**
     * Level, points and category below all share the rule that a missing or negative value becomes
     * 0 and is stored.
     */
    public int getLevel() {
        int  c =  sharedPreferences.getInt(levelKey, -1);
        if (c < 0) {
            setLevel(0);
            c = 0;
        }
        return c;
    }

    public void setPoints(int points) {
        PutInt(pointsKey, points);
    }

    public int getPoints() {
        int  c =  sharedPreferences.getInt(pointsKey, -1);
        if (c < 0) {
            setPoints(0);
            c = 0;
        }
        return c;
    }

    public void setCategoryIndex(int categoryIndex) {
        PutInt(categoryKey, categoryIndex);
    }

    public int getCategoryIndex() {
        int  c =  sharedPreferences.getInt(categoryKey, -1);
        if (c < 0) {
            setCategoryIndex(0);
            c = 0;
        }
        return c;
    }

    public void setPowerupIndex(int powerupIndex)
    {
        PutInt(powerupIndexKey, powerupIndex);
    }

    /**
     * Unlike the other int getters, -1 is not replaced, so callers receive -1 whenever no index
     * has been stored.
     */
    public int getPowerupIndex() {
        return sharedPreferences.getInt(powerupIndexKey, -1);
    }

    public void setPowerupRemaining(long powerupRemaining) {
        PutLong(powerupRemainingKey, powerupRemaining);
    }

    /**
     * A missing key reads as 0, and it is not saved.
     */
    public long getPowerupRemaining() {
        return sharedPreferences.getLong(powerupRemainingKey, 0);
    }

    public void setLastTime(long value) {
        PutLong(lastTimeKey, value);
    }

    /**
     * A missing key yields the current time in milliseconds, computed fresh on each call and not
     * saved, so two reads before any setLastTime can differ.
     */
    public long getLastTime() {
        return sharedPreferences.getLong(lastTimeKey, new Date().getTime());
    }

    /**
     * A missing or negative count becomes 0 and is saved.
     */
    public int getTodayResultCount() {
        int  c =  sharedPreferences.getInt(todayResultCountKey, -1);
        if (c < 0) {
            setTodayResultCount(0);
            c = 0;
        }
        return c;
    }

    public void setTodayResultCount(int i) {
        PutInt(todayResultCountKey, i);
    }

    public void SetFirstTimePopup(boolean n) {
        PutBoolean(firstTimeKey, n);
    }

    /**
     * Defaults to true until SetFirstTimePopup stores a value, and the read writes nothing.
     */
    public boolean getFirstTimePopup() {
        return sharedPreferences.getBoolean(firstTimeKey, true);
    }
}
