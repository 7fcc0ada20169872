/* Stand-in for Enhydra (not served by any registry): what a presentation object runs with. */
package com.lutris.appserver.server.httpPresentation;

import com.lutris.appserver.server.Application;

public class HttpPresentationComms {
    public HttpPresentationRequest request;
    public HttpPresentationResponse response;
    public Application application;

    public HttpPresentationComms(HttpPresentationRequest request, HttpPresentationResponse response,
            Application application) {
        this.request = request;
        this.response = response;
        this.application = application;
    }
}
