package org.drametor.enhydra.cactus.spec;

import javax.servlet.ServletException;

/**
 * This interface specifies the methods signature that the EnhydraAppTest delegates the logic of the test.
 *
 */
public interface EnhydraAppTestController {
    /**
     * This method does the logic of the test.
     *
     * @param enhydraImplicitObjects This is an wrapper instance that contains information about the implicit objects that are specify in the TestSuite Configuration.
     */
    void handleRequest(EnhydraAppImplicitObjects enhydraImplicitObjects) throws ServletException;
}
