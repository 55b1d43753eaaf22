/*
 * Registers a receiver, posts from a worker thread one event under another tag and one under
 * "pay_succeed", then runs the main looper and checks that only "paid" arrived, on the main
 * thread, and nothing arrives after unregister.
 */
package org.simple.eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A post reaches the registered subscriber of its tag, on the main thread, until unregister. */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    static class Receiver {
        final List<String> got = new ArrayList<>();
        /**
         * This is the thread that ran onPay, which the test compares with the main looper's
         * thread.
         */
        Thread thread;

        @Subscriber(tag = "pay_succeed", mode = ThreadMode.MAIN)
        void onPay(String event) {
            got.add(event);
            thread = Thread.currentThread();
        }
    }

    @Test
    public void taggedPostFromAnotherThreadRunsOnMainThread() throws Exception {
        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        Thread poster = new Thread(() -> {
            EventBus.getDefault().post("other", "another_tag");
            EventBus.getDefault().post("paid", "pay_succeed");
        });
        poster.start();
        // Joining first puts both posts on the bus before the main looper runs.
        poster.join();
        // Robolectric's main looper is paused, so work posted to it runs only here.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("paid"), receiver.got);
        assertSame(Looper.getMainLooper().getThread(), receiver.thread);

        EventBus.getDefault().unregister(receiver);
        EventBus.getDefault().post("late", "pay_succeed");
        assertEquals(1, receiver.got.size());
    }
}
