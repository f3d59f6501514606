package app.restore;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.o0_2;

import com.google.android.gms.internal.play_billing.w5_2;

import app.work.ServiceHub;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

import s1.e_2;

/**
 * Keeps saved state for an owner and follows whether the owner is started.
 */
public final class SavedStateRestarter {
    public final e_2 owner;
    public final Function0 onAttach;
    public final ServiceHub stateSavers;
    public final LinkedHashMap components;
    public boolean started;
    public Bundle savedState;
    public boolean pendingRestore;
    public boolean attached;

    public SavedStateRestarter(e_2 owner, o0_2 onAttach) {
        w5_2.j(owner, "owner");
        this.owner = owner;
        this.onAttach = onAttach;
        this.stateSavers = new ServiceHub(14, null);
        this.components = new LinkedHashMap();
        // Starts as true, so the owner counts as started until the first ON_STOP arrives.
        this.started = true;
    }

    /**
     * Attaches to the owner's lifecycle; allowed once, during the owner's initialization stage.
     */
    public final void attach() {
        LifecycleOwner lifecycleOwner = this.owner;
        Lifecycle.State state = lifecycleOwner.getLifecycle().getCurrentState();
        // Checked before the attached flag, so a repeat call after initialization fails with this
        // message instead.
        if (state != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        if (this.attached) {
            throw new IllegalStateException("SavedStateRegistry was already attached.");
        }
        this.onAttach.invoke();
        lifecycleOwner.getLifecycle().addObserver(new StartStopObserver(this));
        // Set last, so if onAttach.invoke() or the observer registration throws, attached stays false.
        this.attached = true;
    }

}
