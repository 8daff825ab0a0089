/*
 * Stand-in for the platform's ej.lang API, which no registry serves: a resource that the platform
 * reports to the installed ResourceManager.
 */
package ej.lang;

public interface Resource {
	/**
	 * Frees the resource, even under a thread still using it.
	 */
	void reclaim();
}
