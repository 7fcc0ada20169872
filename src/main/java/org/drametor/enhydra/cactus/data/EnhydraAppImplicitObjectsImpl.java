package org.drametor.enhydra.cactus.data;

import com.lutris.appserver.server.httpPresentation.HttpPresentationComms;

import org.apache.cactus.server.AbstractWebImplicitObjects;
import org.drametor.enhydra.cactus.spec.EnhydraAppImplicitObjects;

/**
 * Cactus's web implicit objects (servlet request, response and context) plus
 * the Enhydra presentation comms.
 */
public class EnhydraAppImplicitObjectsImpl extends AbstractWebImplicitObjects
		implements EnhydraAppImplicitObjects {

	private HttpPresentationComms comms;

	public HttpPresentationComms getPresentationComms() {
		return comms;
	}

	public void setHttpPresentationComms(HttpPresentationComms pc) {
		comms = pc;
	}
}
