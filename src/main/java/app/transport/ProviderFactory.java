package app.transport;

import android.content.Context;

import binding.Factory;

import inject.Provider;

import java.util.concurrent.Executor;

import storage.EventStore;

import sync.SyncGuard;

import timing.Clock;

import work.ContextScheduler;
import work.PendingWorkRunner;
import work.ScheduleConfig;
import work.WorkScheduler;

/**
 * One class serving two bindings; id chooses which object get builds.
 */
public final class ProviderFactory implements Factory {
    public final int id;
    public final Provider contextProvider;
    public final Provider clockProvider;
    public final Provider storeProvider;
    public final Provider guardProvider;

    /**
     * Providers are positional and their types depend on id: contextProvider yields a Context for
     * id 0 but an Executor otherwise.
     */
    public ProviderFactory(Provider contextProvider, Provider clockProvider, Factory storeProvider, Provider guardProvider, int i) {
        this.id = i;
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
        this.storeProvider = storeProvider;
        this.guardProvider = guardProvider;
    }

    @Override
    public final Object get() {
        int id = this.id;
        Provider guardProvider = this.guardProvider;
        Provider storeProvider = this.storeProvider;
        Provider clockProvider = this.clockProvider;
        Provider contextProvider = this.contextProvider;
        // Id 0 builds a ContextScheduler; every other id builds a PendingWorkRunner.
        switch (id) {
            case 0x0: {
                // For id 0 all four providers are called and each must yield the cast type, or get
                // throws ClassCastException.
                Context context = (Context) contextProvider.get();
                EventStore clock = (EventStore) clockProvider.get();
                ScheduleConfig store = (ScheduleConfig) storeProvider.get();
                Clock guard = (Clock) guardProvider.get();
                return new ContextScheduler(context, clock, store);
            }
            default: {
                // Here the same providers must yield Executor, EventStore, WorkScheduler and
                // SyncGuard.
                Executor executor = (Executor) contextProvider.get();
                EventStore clock = (EventStore) clockProvider.get();
                WorkScheduler store = (WorkScheduler) storeProvider.get();
                SyncGuard guard = (SyncGuard) guardProvider.get();
                return new PendingWorkRunner(executor, clock, store, guard);
            }
        }
    }
}
