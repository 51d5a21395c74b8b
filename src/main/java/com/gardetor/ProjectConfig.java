package com.gardetor;

/**
 * The platform server bases the SDK tries after its own, in "http://host:port" form. Set with the
 * system property pgp.servers (comma-separated); the default is this machine.
 */
public class ProjectConfig {
	public static String[] SDK_PGP4_realApiRandomURL_LIST =
			System.getProperty("pgp.servers", "http://127.0.0.1:18090").split(",");
}
