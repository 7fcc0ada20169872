/* Stand-in for Enhydra (not served by any registry): the application that presentation objects belong to. */
package com.lutris.appserver.server;

import com.lutris.appserver.server.httpPresentation.HttpPresentationManager;

public class Application {
    private final HttpPresentationManager manager;

    public Application(HttpPresentationManager manager) {
        this.manager = manager;
    }

    public HttpPresentationManager getHttpPresentationManager() {
        return manager;
    }
}
