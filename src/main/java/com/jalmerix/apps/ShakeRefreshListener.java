/*
 * Turns each shake into an Another press on the owning RandomActivity, passing null as the view.
 */
package com.jalmerix.apps;

import app.sensor.ShakeListener;

class ShakeRefreshListener implements ShakeListener {

    final RandomActivity owner;

    ShakeRefreshListener(RandomActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onShake() {
        owner.onClickAnother(null);
    }
}
