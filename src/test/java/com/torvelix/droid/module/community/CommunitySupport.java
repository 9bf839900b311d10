package com.torvelix.droid.module.community;

import com.torvelix.droid.JobSupport;

import org.junit.After;
import org.junit.Before;

import local.server.CommunityState;

/** Tests that add or change posts: the server's posts are put back after each one. */
public abstract class CommunitySupport extends JobSupport {
    private Runnable restore;

    @Before
    public void keepPosts() {
        restore = CommunityState.keep(server);
    }

    @After
    public void putPostsBack() {
        restore.run();
    }
}
