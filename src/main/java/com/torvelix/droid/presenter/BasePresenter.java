package com.torvelix.droid.presenter;

import b.i_2;

/**
 * Holds subscriptions in a container created on first add. clearSubscriptions does nothing if none
 * were added.
 */
public abstract class BasePresenter {
    private b.l.b_2 subscriptions;

    public void addListener(i_2 subscription) {
        if (subscriptions == null) {
            subscriptions = new b.l.b_2();
        }
        subscriptions.a(subscription);
    }

    /**
     * 解绑事件订阅
     */
    public void clearSubscriptions() {
        if (subscriptions != null) {
            subscriptions.i_();
        }
    }

    /**
     * 生命周期结束
     */
    public abstract void release();
}
