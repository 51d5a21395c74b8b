/*
 * Holds two custom permission name strings as constants, one under this app's own package.
 */
package com.elmelix.gundo3D.google;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.elmelix.gundo3D.google.permission.C2D_MESSAGE";
		public static final String MIPUSH_RECEIVE = "com.telvotec.x3dgame.permission.MIPUSH_RECEIVE";
	}
}
