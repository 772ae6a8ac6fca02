// Stand-in: the game's obfuscated name for gdx-pay's PurchaseManager, the billing a platform
// launcher hands in.
package com.badlogic.gdx.f;

public interface g {
    void install(i observer);

    void purchaseRestore();

    /** Purchases the offer. */
    void a(String identifier);
}
