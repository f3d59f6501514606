// Stand-in for a shrunk Kotlin helper class: a(dispatcher) makes a scope on a dispatcher, c(scope,
// block) runs the block there and gives its future (coroutine async); d(kClass) and E(...) give
// neutral values.
package com.google.android.gms.internal.play_billing;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import futures.ResponseFuture;

import kotlin.reflect.KClass;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public class z2_2 {
    public static Executor a(CoroutineDispatcher dispatcher) {
        return ExecutorsKt.asExecutor(dispatcher);
    }

    public static ResponseFuture c(Executor scope, Callable<Object> block) {
        ResponseFuture future = new ResponseFuture(block);
        scope.execute(future);
        return future;
    }

    public static Class d(KClass kClass) {
        return null;
    }

    public static Object E(int kind, Object a, Object b) {
        return null;
    }
}
