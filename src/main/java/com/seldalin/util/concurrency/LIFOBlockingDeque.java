package com.seldalin.util.concurrency;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * ThreadPoolExecutor queues work with offer and takes it from the head, so offering at the head
 * makes the newest task run first. addLast still queues at the tail (LIFOExecutor.executeLast).
 */
public class LIFOBlockingDeque<E> extends LinkedBlockingDeque<E> {

    @Override
    public boolean offer(E e) {
        return offerFirst(e);
    }

    @Override
    public void put(E e) throws InterruptedException {
        putFirst(e);
    }
}
