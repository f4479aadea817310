package com.example.shendu;

import org.junit.After;
import org.junit.Before;

import backend.Backend;

/** What each job test class does around every test: a fresh stand-in backend the app points at, and no screens left after. */
public abstract class WithBackend {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppHost.startBackend();
    }

    /** Makes the stand-in answer path with a server error (500), as a backend that is down does. */
    protected void serverDown(String path, boolean needsToken) {
        backend.route(path, needsToken, r -> {
            throw new IllegalStateException(path + " down");
        });
    }

    @After
    public void stopBackend() {
        AppHost.closeScreens();
        backend.stop();
    }
}
