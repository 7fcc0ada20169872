/*
 * Answers every request with a redirect instead of content, by throwing a
 * ClientPageRedirectException with a relative target.
 */
package org.drametor.enhydra.cactus.presentation;

import com.lutris.appserver.server.httpPresentation.ClientPageRedirectException;
import com.lutris.appserver.server.httpPresentation.HttpPresentation;
import com.lutris.appserver.server.httpPresentation.HttpPresentationComms;

/**
 * Sample presentation object that redirects to the welcome page.
 */
public class RedirectPresentation implements HttpPresentation {

	public void run(HttpPresentationComms comms) throws ClientPageRedirectException {
		// No argument is added, so getArguments stays null and the redirect goes to the URL as
		// given.
		throw new ClientPageRedirectException("WelcomePresentation.po");
	}
}
