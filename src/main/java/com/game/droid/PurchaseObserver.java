/*
 * Implements a callback interface that turns purchase events into game flags and then persists
 * them through HighScores.save, wrapped in refresh. The no-argument callbacks set game.musicOn or
 * clear game.unlocked. The transaction callbacks set game.unlocked from the transaction data. When
 * the array is null, a further callback is registered whose success method clears the unlock.
 */
package com.game.droid;

import com.badlogic.gdx.f_2;

public final class PurchaseObserver implements com.badlogic.gdx.f.i
{
    public PurchaseObserver(final Game game_, final HighScores view_) {
        game = game_;
        view = view_;
    }
    
    @Override
    public final void a() {
        game.musicOn = true;
    }
    
    @Override
    public final void b() {
        game.unlocked = false;
        refresh();
    }
    
    @Override
    public final void a(final com.badlogic.gdx.f.j transaction) {
        // The unlock flag follows whatever transaction.a() returns, and it is saved in either
        // case.
        if (transaction.a()) {
            game.unlocked = true;
        }
        else {
            game.unlocked = false;
        }
        refresh();
    }
    
    @Override
    public final void a(final com.badlogic.gdx.f.j[] transactions) {
        // A null array does not change the flag directly; only the callback's success method later
        // clears the unlock and saves.
        if (transactions == null) {
            final com.badlogic.gdx.m.a r = new com.badlogic.gdx.m.a("GET");
            r.b = "http://www.google.com";
            f_2.f.a(r, new com.badlogic.gdx.m.b() {
                @Override
                public final void a() {
                    game.unlocked = false;
                    refresh();
                }
                
                @Override
                public final void a(final Throwable t) {
                    f_2.a.a("HttpRequestExample", "something went wrong", t);
                }
            });
        }
        else {
            // Only entries whose id equals full_version count, and with several matches the last
            // one wins. If none match, the flag stays as it was but is still saved.
            for (final com.badlogic.gdx.f.j t2 : transactions) {
                if (t2.a.equals("full_version")) {
                    if (t2.a() && t2.g == null) {
                        game.unlocked = true;
                    }
                    else {
                        game.unlocked = false;
                    }
                }
            }
            refresh();
        }
    }
    
    /**
     * Save failures are caught and printed so they never propagate out of a callback.
     */
    final void refresh() {
        try {
            view.save();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    final Game game;
    private final HighScores view;
}
