/*
 * Keeps, in the local Realm database, one row of activity totals per user email, with no DynamoDB
 * mapping of its own. Every member is a plain int getter or setter with no logic, so callers
 * update a total by reading it, changing it and writing it back. Because Email is the primary key,
 * saving another object with the same email through an update-style Realm call replaces the whole
 * stored row instead of adding to it.
 */
package com.zaldavan.selfhealing.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class OfflinePendingProgressSync extends RealmObject {

    /**
     * Realm keeps this key unique, so inserting a second row with an email that is already stored
     * fails unless an update-style call is used.
     */
    @PrimaryKey
    private String Email;
    /**
     * Each total starts at 0 on a new object. An int addition past 2147483647 wraps to a negative
     * value, and nothing here checks the range.
     */
    private int TotalCardsViewed;
    private int TotalQuickTipReads;
    private int TotalScienceBehindItReads;
    private int TotalLikes;
    private int TotalComments;
    private int TotalShares;
    private int TotalSessionsCompleted;
    private int TotalTimeofPlayingSessions;
    private int TotalCalmingMusicCompleted;
    private int TotalTimeofPlayingCalmingMusic;
    /**
     * ProgressValues has no field of this name but has donated and redeemable totals that this
     * class lacks, so copying between the two needs an explicit choice for each of these fields.
     */
    private int TotalCollectedPoints;

    public int getTotalCardsViewed() {
        return TotalCardsViewed;
    }

    public void setTotalCardsViewed(int totalCardsViewed) {
        TotalCardsViewed = totalCardsViewed;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public int getTotalLikes() {
        return TotalLikes;
    }

    public void setTotalLikes(int totalLikes) {
        TotalLikes = totalLikes;
    }

    public int getTotalShares() {
        return TotalShares;
    }

    public void setTotalShares(int totalShares) {
        TotalShares = totalShares;
    }

    public int getTotalComments() {
        return TotalComments;
    }

    public void setTotalComments(int totalComments) {
        TotalComments = totalComments;
    }

    public int getTotalQuickTipReads() {
        return TotalQuickTipReads;
    }

    public void setTotalQuickTipReads(int totalQuickTipReads) {
        TotalQuickTipReads = totalQuickTipReads;
    }

    public int getTotalScienceBehindItReads() {
        return TotalScienceBehindItReads;
    }

    public void setTotalScienceBehindItReads(int totalScienceBehindItReads) {
        TotalScienceBehindItReads = totalScienceBehindItReads;
    }

    public int getTotalSessionsCompleted() {
        return TotalSessionsCompleted;
    }

    public void setTotalSessionsCompleted(int totalSessionsCompleted) {
        TotalSessionsCompleted = totalSessionsCompleted;
    }

    public int getTotalCalmingMusicCompleted() {
        return TotalCalmingMusicCompleted;
    }

    public void setTotalCalmingMusicCompleted(int totalCalmingMusicCompleted) {
        TotalCalmingMusicCompleted = totalCalmingMusicCompleted;
    }

    public int getTotalTimeofPlayingSessions() {
        return TotalTimeofPlayingSessions;
    }

    public void setTotalTimeofPlayingSessions(int totalTimeofPlayingSessions) {
        TotalTimeofPlayingSessions = totalTimeofPlayingSessions;
    }

    public int getTotalTimeofPlayingCalmingMusic() {
        return TotalTimeofPlayingCalmingMusic;
    }

    public void setTotalTimeofPlayingCalmingMusic(int totalTimeofPlayingCalmingMusic) {
        TotalTimeofPlayingCalmingMusic = totalTimeofPlayingCalmingMusic;
    }

    public int getTotalCollectedPoints() {
        return TotalCollectedPoints;
    }

    public void setTotalCollectedPoints(int totalCollectedPoints) {
        TotalCollectedPoints = totalCollectedPoints;
    }
}
