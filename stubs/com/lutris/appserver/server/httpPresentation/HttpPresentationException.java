/* Stand-in for Enhydra (not served by any registry): a failure of a presentation object. */
package com.lutris.appserver.server.httpPresentation;

public class HttpPresentationException extends Exception {
    public HttpPresentationException(String message, Throwable cause) {
        super(message, cause);
    }
}
