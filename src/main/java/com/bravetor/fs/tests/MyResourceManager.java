/*
 * Records every resource reported as created in a list and, on reclamation, removes it, failing a
 * TestResources01 check if that resource was not in the list.
 */
package com.bravetor.fs.tests;

import com.is2t.testsuite.support.CheckHelper;

import ej.lang.Resource;
import ej.lang.ResourceManager;

import java.util.ArrayList;

class MyResourceManager extends ResourceManager {
	ArrayList<Resource> resourcesVect;
	MyResourceManager() {
		resourcesVect = new ArrayList<Resource>();
	}
	@Override
	public void resourceCreated(Resource resource) {
		resourcesVect.add(resource);
	}
	@Override
	public void resourceReclaimed(Resource resource) {
		CheckHelper.check(TestResources01.C, "resourceRemoved", resourcesVect.remove(resource));
	}
}
