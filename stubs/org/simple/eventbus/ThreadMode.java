// Stand-in for AndroidEventBus (org.simple.eventbus), which no reachable registry serves: the
// thread a subscriber runs on. MAIN = the main (UI) thread.
package org.simple.eventbus;

public enum ThreadMode {
    MAIN
}
