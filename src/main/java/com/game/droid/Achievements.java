package com.game.droid;

/**
 * The platform's game services: achievements, leaderboards and sign-in. A launcher hands one in;
 * every caller accepts null.
 */
public interface Achievements {
	boolean isAvailable();

	boolean isEnabled();

	boolean isSignedIn();

	void unlock(String achievementId);

	void submitScore(int score, boolean freeVersion);

	void showAchievements();

	void showLeaderboards();

	String nextPending();

	String noMissAchievement();

	String specialAchievement();

	String endGameAchievement();

	String finalAchievement();

	String extraLifeAchievement();

	String getAchievementId();
}
