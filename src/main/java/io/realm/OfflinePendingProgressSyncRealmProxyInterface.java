/*
 * Declares paired accessors for one Email string and eleven int totals. Every total is a primitive
 * int, so none of them can hold null, and each holds at most 2147483647.
 */
package io.realm;

public interface OfflinePendingProgressSyncRealmProxyInterface {
    /**
     * Email is the only reference-typed field here, so it is the only one whose type allows null.
     */
    public String realmGet$Email();
    public void realmSet$Email(String value);
    public int realmGet$TotalSessionsCompleted();
    public void realmSet$TotalSessionsCompleted(int value);
    /**
     * The two time totals share the int range of the count fields, so their unit limits the
     * longest total they can hold.
     */
    public int realmGet$TotalTimeofPlayingSessions();
    public void realmSet$TotalTimeofPlayingSessions(int value);
    public int realmGet$TotalQuickTipReads();
    public void realmSet$TotalQuickTipReads(int value);
    public int realmGet$TotalScienceBehindItReads();
    public void realmSet$TotalScienceBehindItReads(int value);
    public int realmGet$TotalCalmingMusicCompleted();
    public void realmSet$TotalCalmingMusicCompleted(int value);
    public int realmGet$TotalTimeofPlayingCalmingMusic();
    public void realmSet$TotalTimeofPlayingCalmingMusic(int value);
    public int realmGet$TotalLikes();
    public void realmSet$TotalLikes(int value);
    public int realmGet$TotalComments();
    public void realmSet$TotalComments(int value);
    public int realmGet$TotalShares();
    public void realmSet$TotalShares(int value);
    /**
     * TotalCollectedPoints is declared as an int like the other totals, not as the boxed Integer
     * used by the points settings entries.
     */
    public int realmGet$TotalCollectedPoints();
    public void realmSet$TotalCollectedPoints(int value);
    public int realmGet$TotalCardsViewed();
    public void realmSet$TotalCardsViewed(int value);
}
