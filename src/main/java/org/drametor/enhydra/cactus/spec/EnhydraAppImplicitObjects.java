package org.drametor.enhydra.cactus.spec;

import com.lutris.appserver.server.httpPresentation.HttpPresentationComms;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This interface declares the methods to set the implicit objects.
 * Sometime the user just needs an instance of some implicit
 * objects like  HttpPresentationComms, HttpServletRequest, HttpServletResponse and ServletContext.
 * To make the use of these objects easiers, the tests can codify the creation of the desired objects (in the test) or use the methods set*. These methods
 * set the instances using Configuration declarations.
 *
 */
public interface EnhydraAppImplicitObjects {
    /**
     * Returns the HttpPresentationComms instance specified in the Cactus Configuration.
     *
     * @return The HttpPresentationComms instance set in the Cactus Configuration.
     */
    HttpPresentationComms getPresentationComms();

    /**
     * Sets the HttpPresentationComms instance specified in the Cactus Configuration.
     */
    void setHttpPresentationComms(HttpPresentationComms pc);

    /**
     * Sets the HttpServletRequest instance specified in the Cactus Configuration.
     */
    void setHttpServletRequest(HttpServletRequest request);

    /**
     * Sets the HttpServletResponse instance specified in the Cactus Configuration.
     */
    void setHttpServletResponse(HttpServletResponse response);

    /**
     * Sets the ServletContext instance specified in the Cactus Configuration.
     */
    void setServletContext(ServletContext context);
}
