/*
 * Stand-in for the platform's ej.lang API, which no registry serves: the installed manager is told
 * of each resource the platform opens and frees. This plain default manager ignores them.
 */
package ej.lang;

public class ResourceManager {
	private static volatile ResourceManager installed = new ResourceManager();

	public static ResourceManager getResourceManager() {
		return installed;
	}

	public static void setResourceManager(ResourceManager manager) {
		installed = manager;
	}

	public void resourceCreated(Resource resource) {
	}

	public void resourceReclaimed(Resource resource) {
	}
}
