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

    @After
    public void stopBackend() {
        AppHost.closeScreens();
        backend.stop();
    }
}
