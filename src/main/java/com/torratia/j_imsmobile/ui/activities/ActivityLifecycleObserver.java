package com.torratia.j_imsmobile.ui.activities;

/**
 * An activity that tells AppHolder whether it is active, so that background work hands its
 * results only to a live screen.
 */
public interface ActivityLifecycleObserver {

    boolean isActive();
}
