// Stand-in for the platform's game services (achievements, leaderboards, sign-in). It reports
// itself available and signed in, as a phone signed in to its game services would, keeps the
// unlocked achievements and the submitted scores in memory and logs each call. A test may sign it
// out; signed out, it unlocks and submits nothing.
package com.game.droid;

import com.badlogic.gdx.Gdx;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class GameServicesStandIn implements Achievements {
    public final Set<String> unlocked = new LinkedHashSet<>();
    public final List<String> scores = new ArrayList<>();
    private boolean signedIn = true;

    /** For tests: signs the player in or out. */
    public void signedIn(boolean signedIn) {
        this.signedIn = signedIn;
    }

    @Override
    public boolean isAvailable() {
        return signedIn;
    }

    @Override
    public boolean isEnabled() {
        return signedIn;
    }

    @Override
    public boolean isSignedIn() {
        return signedIn;
    }

    @Override
    public void unlock(String achievementId) {
        if (signedIn && unlocked.add(achievementId)) {
            Gdx.app.log("GameServices", "unlocked " + achievementId);
        }
    }

    @Override
    public void submitScore(int score, boolean freeVersion) {
        if (signedIn) {
            scores.add(score + (freeVersion ? " free" : " full"));
            Gdx.app.log("GameServices", "submitted " + score + (freeVersion ? " (free version)" : " (full version)"));
        }
    }

    @Override
    public void showAchievements() {
        Gdx.app.log("GameServices", signedIn ? "achievements: " + unlocked : "achievements: signed out");
    }

    @Override
    public void showLeaderboards() {
        Gdx.app.log("GameServices", signedIn ? "leaderboards: " + scores : "leaderboards: signed out");
    }

    @Override
    public String nextPending() {
        return "stage-5";
    }

    @Override
    public String noMissAchievement() {
        return "no-miss";
    }

    @Override
    public String specialAchievement() {
        return "special";
    }

    @Override
    public String endGameAchievement() {
        return "end-game";
    }

    @Override
    public String finalAchievement() {
        return "final";
    }

    @Override
    public String extraLifeAchievement() {
        return "extra-life";
    }

    @Override
    public String getAchievementId() {
        return "bonus-enemy";
    }
}
