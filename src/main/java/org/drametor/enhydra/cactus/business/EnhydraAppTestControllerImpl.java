package org.drametor.enhydra.cactus.business;

import javax.servlet.ServletException;

import org.apache.cactus.server.AbstractWebTestCaller;
import org.apache.cactus.server.AbstractWebTestController;
import org.apache.cactus.server.WebImplicitObjects;
import org.drametor.enhydra.cactus.data.EnhydraAppImplicitObjectsImpl;
import org.drametor.enhydra.cactus.spec.EnhydraAppImplicitObjects;
import org.drametor.enhydra.cactus.spec.EnhydraAppTestController;

/**
 * Test controller for Enhydra applications. It hands the request over to an
 * EnhydraAppTestCaller.
 * 
 * EnhydraAppTestController plays the role of TestController. It is the class
 * that gets server-side implicit objects and defines business logic using
 * them.
 * 
 * EnhydraAppTestCase plays the role of TestCase. It contains the actual tests.
 * In other words, it defines the client code.
 */
public class EnhydraAppTestControllerImpl extends AbstractWebTestController
		implements EnhydraAppTestController {
	// ----------------------------------------------------- Instance Methods
	/**
	 * Instantiate and return a test caller.
	 * 
	 * @param theObjects
	 *            the objects that will be set into the test case
	 * @return the test caller
	 */
	protected AbstractWebTestCaller getTestCaller(WebImplicitObjects theObjects) {
		// A new caller is built for each request. The objects must be the concrete
		// EnhydraAppImplicitObjectsImpl; any other WebImplicitObjects gives a ClassCastException.
		return new EnhydraAppTestCaller((EnhydraAppImplicitObjectsImpl) theObjects);
	}
	
	/**
	 * Handles a test request with the given Enhydra implicit objects.
	 */
	public void handleRequest(EnhydraAppImplicitObjects theObjects)
			throws ServletException {
		// The parent only accepts the concrete class, so another implementation of the interface
		// fails here with a ClassCastException.
		super.handleRequest((EnhydraAppImplicitObjectsImpl) theObjects);
	}
}
