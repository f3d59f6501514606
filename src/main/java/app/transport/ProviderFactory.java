/*
 * Factory whose get builds one of two objects depending on id, asking each provider for its
 * dependency on every call. Id 0 yields a ContextScheduler from a Context, EventStore and
 * ScheduleConfig. Any other id yields a PendingWorkRunner from an Executor, EventStore,
 * WorkScheduler and SyncGuard. Each provider's object type therefore depends on id, and a mismatch
 * fails with ClassCastException only when get runs.
 */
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

public final class ProviderFactory implements Factory {
    /**
     * Chooses the branch in get: 0 or anything else.
     */
    public final int id;
    public final Provider contextOrExecutorProvider;
    /**
     * The only provider whose type is the same, EventStore, for both ids.
     */
    public final Provider eventStoreProvider;
    public final Provider configOrSchedulerProvider;
    public final Provider clockOrGuardProvider;

    /**
     * Providers are positional and their types depend on id: contextOrExecutorProvider yields a
     * Context for id 0 but an Executor otherwise.
     */
    public ProviderFactory(Provider contextOrExecutorProvider, Provider eventStoreProvider,
                           Factory configOrSchedulerProvider, Provider clockOrGuardProvider, int id) {
        this.id = id;
        this.contextOrExecutorProvider = contextOrExecutorProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.configOrSchedulerProvider = configOrSchedulerProvider;
        this.clockOrGuardProvider = clockOrGuardProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached: each call queries all four providers and constructs a new object.
        switch (this.id) {
            case 0: {
                Context context = (Context) this.contextOrExecutorProvider.get();
                EventStore store = (EventStore) this.eventStoreProvider.get();
                ScheduleConfig config = (ScheduleConfig) this.configOrSchedulerProvider.get();
                Clock clock = (Clock) this.clockOrGuardProvider.get();
                return new ContextScheduler(context, store, config);
            }
            // Every id other than 0, negatives included, takes this branch.
            default: {
                Executor executor = (Executor) this.contextOrExecutorProvider.get();
                EventStore store = (EventStore) this.eventStoreProvider.get();
                WorkScheduler scheduler = (WorkScheduler) this.configOrSchedulerProvider.get();
                SyncGuard guard = (SyncGuard) this.clockOrGuardProvider.get();
                return new PendingWorkRunner(executor, store, scheduler, guard);
            }
        }
    }
}
