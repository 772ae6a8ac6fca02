// Stand-in for the platform's billing, a gdx-pay PurchaseManager. There is no store here: a restore
// answers with no transactions and a purchase is cancelled. Only a test's own call to paid(true)
// makes it answer paid.
package com.game.droid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.f.i;
import com.badlogic.gdx.f.j;

public final class BillingStandIn implements com.badlogic.gdx.f.g {
    private i observer;
    private boolean paid;

    /** For tests: whether the store answers that the offers are paid for. */
    public void paid(boolean paid) {
        this.paid = paid;
    }

    @Override
    public void install(i observer) {
        this.observer = observer;
        observer.a();
    }

    @Override
    public void purchaseRestore() {
        observer.a(paid ? new j[] {new j("full_version", true)} : new j[0]);
    }

    @Override
    public void a(String identifier) {
        Gdx.app.log("Billing", "purchase " + identifier + (paid ? ": paid" : ": cancelled, no store here"));
        if (paid) {
            observer.a(new j(identifier, true));
        } else {
            observer.b();
        }
    }
}
