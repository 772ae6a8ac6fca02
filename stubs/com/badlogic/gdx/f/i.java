// Stand-in: the game's obfuscated name for gdx-pay's PurchaseObserver.
package com.badlogic.gdx.f;

public interface i {
    /** The billing is installed. */
    void a();

    /** A purchase was cancelled. */
    void b();

    /** A purchase ended. */
    void a(j transaction);

    /** Purchases were restored. */
    void a(j[] transactions);
}
