package com.lorvavo.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

//hostname verifier that checks host names with the platform's default verifier

public final class AcceptAllHostnameVerifier implements HostnameVerifier 
{
	/**
	 * Looked up once when the class loads, so a default verifier installed later is not used here.
	 */
	private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

	@Override
	public final boolean verify(String hostname, SSLSession session) {
		return DEFAULT_VERIFIER.verify(hostname, session);
	}
}
