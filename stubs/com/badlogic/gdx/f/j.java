// Stand-in: the game's obfuscated name for gdx-pay's Transaction: a is the offer's identifier,
// g the time it was refunded (null if it wasn't).
package com.badlogic.gdx.f;

import java.util.Date;

public class j {
    public String a;
    public Date g;
    private final boolean purchased;

    public j(String identifier, boolean purchased) {
        a = identifier;
        this.purchased = purchased;
    }

    /** Whether it is purchased. */
    public boolean a() {
        return purchased;
    }
}
