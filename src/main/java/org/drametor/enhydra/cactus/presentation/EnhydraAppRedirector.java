/*
 * Serves as the endpoint that Cactus requests reach. For each request it fills an implicit-objects
 * holder with the Enhydra comms and the servlet request, response and context. It then gets a test
 * controller and passes the holder to its handleRequest. Both the holder and the controller come
 * from factories that are given the implementing class names.
 */
package org.drametor.enhydra.cactus.presentation;

import com.lutris.appserver.server.httpPresentation.HttpPresentation;
import com.lutris.appserver.server.httpPresentation.HttpPresentationComms;
import com.lutris.appserver.server.httpPresentation.HttpPresentationException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import org.drametor.enhydra.cactus.business.EnhydraAppTestControllerImpl;
import org.drametor.enhydra.cactus.data.EnhydraAppImplicitObjectsImpl;
import org.drametor.enhydra.cactus.spec.EnhydraAppImplicitObjects;
import org.drametor.enhydra.cactus.spec.EnhydraAppImplicitObjectsFactory;
import org.drametor.enhydra.cactus.spec.EnhydraAppTestControllerFactory;

/**
 * The redirector: the presentation object that receives Cactus's requests
 * and hands them to the test controller, with the implicit objects of the
 * request.
 */
public class EnhydraAppRedirector implements HttpPresentation {

	public void run(HttpPresentationComms comms) throws HttpPresentationException {
		HttpServletRequest request = comms.request.getHttpServletRequest();
		EnhydraAppImplicitObjects objects = EnhydraAppImplicitObjectsFactory
				.getEnhydraAppImplicitObjects(EnhydraAppImplicitObjectsImpl.class.getName());
		// All four values are set before handleRequest is called, because the holder is the only
		// thing handed to the controller.
		objects.setHttpPresentationComms(comms);
		objects.setHttpServletRequest(request);
		objects.setHttpServletResponse(comms.response.getHttpServletResponse());
		objects.setServletContext(request.getServletContext());
		try {
			EnhydraAppTestControllerFactory.getEnhydraAppTestController(
					EnhydraAppTestControllerImpl.class.getName()).handleRequest(objects);
		} catch (ServletException e) {
			// run declares only HttpPresentationException, so a ServletException from the
			// controller is wrapped here, keeping its message and its cause.
			throw new HttpPresentationException(e.getMessage(), e);
		}
	}
}
