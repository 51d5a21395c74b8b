/*
 * A single callback the game can invoke by name: it takes two strings and returns a string.
 */
package com.telvotec.x3dgame.lib;

public interface PlatformInterface
{
	String PlatformFunc(String paramString1, String paramString2);
}
