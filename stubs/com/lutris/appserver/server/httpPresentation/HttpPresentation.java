/* Stand-in for Enhydra (not served by any registry): a presentation object. */
package com.lutris.appserver.server.httpPresentation;

import java.io.IOException;

public interface HttpPresentation {
    void run(HttpPresentationComms comms) throws HttpPresentationException, IOException;
}
