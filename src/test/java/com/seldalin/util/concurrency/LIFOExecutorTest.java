/*
 * Checks that a task given to submitLast on a new one-thread executor completes within five
 * seconds; the finally block stops the pool even when that fails.
 */
package com.seldalin.util.concurrency;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

public class LIFOExecutorTest {

    @Test
    public void submitLastRunsOnAFreshExecutor() throws Exception {
        LIFOExecutor<Runnable> executor = new LIFOExecutor<>(1);
        try {
            executor.submitLast(() -> { }).get(5, TimeUnit.SECONDS);
        } finally {
            executor.shutdownNow();
        }
    }
}
