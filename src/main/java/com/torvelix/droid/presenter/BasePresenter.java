/*
 * Base for presenters that collect Rx subscriptions into one composite, created on the first
 * addSubscription, so that clearSubscriptions can unsubscribe them together. Subclasses supply
 * release.
 */
package com.torvelix.droid.presenter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter {
    private CompositeSubscription subscriptions;

    public void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    /**
     * 解绑事件订阅
     */
    public void clearSubscriptions() {
        if (subscriptions != null) {
            // Once unsubscribed, the composite also unsubscribes anything added later.
            subscriptions.unsubscribe();
        }
    }

    /**
     * 生命周期结束
     */
    public abstract void release();
}
